/*
 * Keeps the notification list as JSON in preferences and refreshes it from the server.
 * getNotifications reads the stored list back. fetchNotifications sends the date of that list's
 * last entry, or an empty string when nothing is stored. On a successful answer it overwrites the
 * stored list with the answer's data, adds the answer's unread count to a counter in the default
 * shared preferences, and asks the activity to show it.
 */
package viewmodels;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appx.core.activity.MainActivity;
import com.appx.core.model.NotificationModel;
import com.appx.core.model.NotificationResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * The notifications, kept as NOTIFICATIONS (oldest first). Fetching them adds the count of new ones to
 * unreadNotification, which the host's badge shows.
 */
public class NotificationViewModel extends BaseViewModel {

    public NotificationViewModel(Application application) {
        super(application);
    }

    public List<NotificationModel> getNotifications() {
        // A missing key reads as "[]", so before any fetch this returns an empty list and not
        // null. The anonymous TypeToken keeps the element type, so Gson builds NotificationModel
        // objects.
        return new Gson().fromJson(prefs.getString("NOTIFICATIONS", "[]"), new TypeToken<ArrayList<NotificationModel>>() { }.getType());
    }

    public void fetchNotifications(MainActivity activity) {
        List<NotificationModel> stored = getNotifications();
        // The last element's date is sent, whatever order the stored list is in.
        api.getNotifications(stored.isEmpty() ? "" : stored.get(stored.size() - 1).getDate()).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (response.isSuccessful()) {
                    // The whole stored list is replaced by the body's data, not merged with the
                    // previous list.
                    editor.putString("NOTIFICATIONS", new Gson().toJson(response.body().getData())).apply();
                    SharedPreferences unread = PreferenceManager.getDefaultSharedPreferences(application);
                    // The counter accumulates and is not reset here: 3 already counted plus 2 in
                    // the answer gives 5.
                    unread.edit().putInt("unreadNotification", unread.getInt("unreadNotification", 0) + response.body().getUnread()).apply();
                    activity.showUnread();
                }
            }

            // A failed call, like an unsuccessful response, leaves both the stored list and the
            // counter as they were.
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
            }
        });
    }
}
