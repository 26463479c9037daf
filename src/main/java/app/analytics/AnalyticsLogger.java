package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics events: screen and action names, written to the log.
 */
public final class AnalyticsLogger {

    public static void logEvent(Context context, String screen, String action) {
        Log.i("AnalyticsLogger", context.getClass().getSimpleName() + ": " + screen + " / " + action);
    }
}
