/*
 * Keeps the session's user id and name in the shared preferences file. A missing id reads as "-1",
 * which BaseViewModel.isLoggedIn treats as signed out, and logout removes both keys so they fall
 * back to those defaults.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session (user id and name), kept in the app's preferences.
 */
public class LoginManager {
    public Context context;
    public SharedPreferences prefs;

    public LoginManager(Context context) {
        this.context = context;
        prefs = AppUtils.getPreferences(context);
    }

    public String getUserId() {
        return prefs.getString("USER_ID", "-1");
    }

    public String getName() {
        return prefs.getString("USER_NAME", "");
    }

    public void login(String userId, String name) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putString("USER_ID", userId).putString("USER_NAME", name).apply();
    }

    public void updateName(String name) {
        prefs.edit().putString("USER_NAME", name).apply();
    }

    public void logout() {
        prefs.edit().remove("USER_ID").remove("USER_NAME").apply();
    }
}
