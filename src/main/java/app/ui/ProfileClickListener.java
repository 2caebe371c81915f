/*
 * Runs one of the profile's actions, chosen by mode, on the ProfileFragment it holds, using its
 * binding, preferences, progress dialog and logout. Modes 0 and 4 both toggle the name field and
 * the save button; they differ only in whether the name is sent.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appx.core.model.UpdateNameResponse;
import com.wda.learning.R;

import api.ApiClient;
import databinding.FragmentGeneralBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile's actions by mode: 0 the name becomes editable, 1 password change, 2 account disabled (once confirmed)
 * and logged out, 3 developer access turned off again, 4 the new name saved.
 */
public class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int mode;

    public ProfileClickListener(ProfileFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        FragmentGeneralBinding binding = fragment.binding;
        if (mode == 1) {
            fragment.showSecurityFragment();
        } else if (mode == 2) {
            // Nothing is sent until the disable button is pressed; cancel goes to
            // DismissClickListener.instance.
            new AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.disable_account_confirm)
                    .setPositiveButton(R.string.disable, (dialog, which) -> ApiClient.getInstance().getApi().disableAccount()
                            .enqueue(new Callback<UpdateNameResponse>() {
                                @Override
                                public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
                                    // Logs out on any HTTP reply, error statuses included.
                                    fragment.logout();
                                }

                                // A network failure does nothing: the user stays signed in and
                                // sees no message.
                                @Override
                                public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
                                }
                            }))
                    .setNegativeButton(android.R.string.cancel, DismissClickListener.instance).show();
        } else if (mode == 3) {
            // apply writes in the background; the flag turned off and the row hidden together
            // switch developer access off.
            fragment.prefs.edit().putBoolean("ACTIVATE_SCREENSHOT", false).apply();
            binding.developerAccess.setVisibility(View.GONE);
        } else {
            // Reached by mode 0, mode 4 and any mode other than 1 to 3. Mode 0 enables the name
            // and shows save; mode 4 disables the name, hides save, then sends the name.
            binding.generalName.setEnabled(mode == 0);
            binding.generalSave.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
            if (mode == 4) {
                // The progress dialog is shown before the request and handed to UpdateNameCallback
                // along with the fragment.
                fragment.showProgressDialog();
                ApiClient.getInstance().getApi().updateName(((TextView) binding.generalName).getText().toString())
                        .enqueue(new UpdateNameCallback(fragment, fragment.progressDialog));
            }
        }
    }
}
