/*
 * Static holder for the application context, filled in by BaseMvpActivity.onCreate.
 */
package defaultpackage;

import android.content.Context;

/**
 * Holds the application context, set when an activity of the app is created.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the activity; getContext returns null before
        // the first call.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
