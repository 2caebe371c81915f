package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared helpers.
 */
public class AppUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("login-check", Context.MODE_PRIVATE);
    }
}
