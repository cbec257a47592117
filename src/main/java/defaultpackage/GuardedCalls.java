/*
 * Runs caller code through one guard that reports most thrown failures to the shared
 * ExceptionReporter and then rethrows them or returns null. Exceptions of type a skip reporting
 * and are rethrown at once. The two convenience methods pass a null tag, so their failures always
 * propagate after reporting.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.downloadlib.e.a;

public class GuardedCalls {

    // Runs the computation; failures are reported, then rethrown when no tag is given
    public static <T> T callGuarded(boolean allowUserException, String tag, @NonNull Computation<T> computation) {
        try {
            return computation.compute();
        } catch (Throwable rootException) {
            // Checked before reporting, so an a is never passed to the reporter.
            if (rootException instanceof a) {
                throw rootException;
            }
            // 上报异常
            ExceptionReporter.getInstance().report(allowUserException, rootException, tag);
            // A null or empty tag rethrows; a tag such as "load" makes the call return null
            // instead.
            if (TextUtils.isEmpty(tag)) {
                throw rootException;
            }
            return null;
        }
    }

    /**
     * 默认 调用
     */
    public static <T> T callReporting(Computation<T> computation) {
        // A null tag means every reported failure is rethrown to the caller.
        return callGuarded(true, null, computation);
    }

    // 运行
    public static void runReporting(final Runnable runnable) {
        // Adapts the Runnable to a Computation that yields null, so the same report-and-rethrow
        // path applies.
        callReporting(new Computation<Void>() {
            @Override
            public Void compute() {
                runnable.run();
                return null;
            }
        });
    }

    public interface Computation<T> {
        T compute();
    }

}
