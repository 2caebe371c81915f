/*
 * Handles the reply to a name-update request for ProfileFragment and dismisses the progress dialog
 * it was given on every outcome. A successful reply with data stores the name currently typed in
 * the profile's name field into the user session, reloads the profile and shows the server's
 * message. A 401 shows the session-timeout message and logs out, while other errors and failures
 * show an error text.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.model.UpdateNameResponse;
import com.wda.learning.R;

import adapter.MessageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNameCallback implements Callback<UpdateNameResponse> {
    public final ProfileFragment profileFragment;
    public final ProgressDialog dialog;

    public UpdateNameCallback(ProfileFragment profileFragment, ProgressDialog dialog) {
        this.profileFragment = profileFragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getData() != null) {
                // The saved name is read from the on-screen field, not from the response body.
                profileFragment.userSession.updateName(((TextView) profileFragment.binding.generalName).getText().toString());
                profileFragment.loadProfile();
                Toast.makeText(profileFragment.getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            if (401 == response.raw().code()) {
                MessageUtils.showMessage(profileFragment.activity, R.string.session_timeout, profileFragment.activity, Toast.LENGTH_SHORT);
                profileFragment.logout();
            } else {
                String error = "error " + response.errorBody().toString();
                Toast.makeText(profileFragment.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every response branch, including a success whose data is null.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(profileFragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
