package adapter;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts of string resources; the duration is Toast's. The second context is the one the callers
 * also hand over; the first one shows the toast.
 */
public class MessageUtils {

    /**
     * duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showMessage(Context context, @StringRes int message, Context owner, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Does the same as showMessage, as does show below.
     */
    public static void showToast(Context context, @StringRes int message, Context owner, int duration) {
        showMessage(context, message, owner, duration);
    }

    public static void show(Context context, @StringRes int message, Context owner, int duration) {
        showMessage(context, message, owner, duration);
    }
}
