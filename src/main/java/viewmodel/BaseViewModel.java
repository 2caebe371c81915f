/*
 * Gives each subclass the application, one preferences file under three fields (two names plus an
 * editor), a LoginManager and the shared CourseApi, all set in the constructor. The constructor
 * also calls AppUtils.init, so AppUtils.getString works once any view model exists.
 */
package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.wda.learning.R;

import adapter.MessageUtils;
import api.ApiClient;
import api.CourseApi;
import utils.AppUtils;
import utils.LoginManager;

/**
 * Base of the app's view models: the app's preferences, the session and the backend API.
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * This value lies outside the HTTP status range, so it can't clash with a status code passed
     * to handleError.
     */
    public static final int NO_NETWORK = 1001;
    public Application application;
    public SharedPreferences sharedPreferences;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public LoginManager loginManager;
    public CourseApi api;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        AppUtils.init(application);
        sharedPreferences = AppUtils.getPreferences(application);
        prefs = sharedPreferences;
        editor = sharedPreferences.edit();
        loginManager = new LoginManager(application);
        api = ApiClient.getInstance().getApi();
    }

    public boolean isLoggedIn() {
        // Signed in means the stored id differs from "-1", LoginManager's default when no id is
        // stored.
        return !"-1".equals(loginManager.getUserId());
    }

    public boolean isOnline() {
        return AppUtils.isOnline(application);
    }

    // Tells the user what went wrong for the screen (listener) that asked.
    public void handleError(Object listener, int code) {
        // Only NO_NETWORK gets the no-internet text. Every other code, including 0 and statuses
        // such as 500, gets the generic one.
        MessageUtils.showMessage(application, code == NO_NETWORK ? R.string.no_internet_connection
                : R.string.something_went_wrong_, application, Toast.LENGTH_SHORT);
    }
}
