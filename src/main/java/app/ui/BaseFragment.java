package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appx.core.activity.MainActivity;
import com.wda.learning.R;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;
import utils.LoginManager;

/**
 * Base of the app's screens: the host context, the app's preferences and the signed-in user's session.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences sharedPreferences;
    public LoginManager loginManager;
    public LoginManager userSession;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every field is set here, so all of them are null before onAttach.
        this.context = context;
        AppUtils.init(context);
        prefs = AppUtils.getPreferences(context);
        // prefs and sharedPreferences are two names for one object, as are loginManager and
        // userSession.
        sharedPreferences = prefs;
        loginManager = new LoginManager(context);
        userSession = loginManager;
    }

    // Ends the session and goes back to the start.
    public void logout() {
        loginManager.logout();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // Tells the server the signed-in user's status of an item (type 5: a quiz); nothing shows of it.
    public void updateStatus(String status, int type, int id) {
        // Both outcomes are ignored; the caller learns nothing of success or failure.
        ApiClient.getInstance().getApi().updateStatus(status, type, id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
            }
        });
    }

    public ProgressDialog progressDialog;

    // A "please wait" dialog over the screen while a request runs.
    public void showProgressDialog() {
        // Keeps only the newest dialog; dismissProgressDialog closes that one.
        progressDialog = ProgressDialog.show(context, null, getString(R.string.please_wait_));
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
