/*
 * Writes debug and error lines to Logcat under one tag. The varargs form builds its text with
 * String.format.
 */
package logging;

import android.util.Log;

/**
 * The app's log.
 */
public class AppLogger {
    private static final String TAG = "Learning";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, message, error);
    }
}
