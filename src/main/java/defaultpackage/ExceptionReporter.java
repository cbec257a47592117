/*
 * Singleton that writes a caught Throwable to the log at error level, with its stack trace.
 */
package defaultpackage;

import android.text.TextUtils;
import android.util.Log;

/**
 * Reports caught failures to Android's log, under the caller's tag.
 */
public final class ExceptionReporter {
    public static final String DEFAULT_TAG = "ExceptionReporter";
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(boolean allowUserException, Throwable throwable, String tag) {
        // A null or empty tag falls back to DEFAULT_TAG.
        String logTag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        // allowUserException changes nothing except the text of the logged message.
        Log.e(logTag, "reported failure (allowUserException=" + allowUserException + ")", throwable);
    }
}
