/*
 * Builds the password-change form and, on a tap of its button, sends the current and new password
 * texts through ApiClient's updatePassword call. The request runs asynchronously via enqueue, and
 * its callback reports the result in a toast without changing the form.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.appx.core.model.UpdateNameResponse;
import com.wda.learning.R;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The password change: the current and the new password; the server refuses a wrong current one with its message.
 */
public class SecurityFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security, container, false);
        EditText current = view.findViewById(R.id.current_password);
        EditText changed = view.findViewById(R.id.new_password);
        // Both fields are read when the button is tapped, not when the view is made, so the latest
        // text is sent as typed, empty or not.
        view.findViewById(R.id.change_password).setOnClickListener(v -> ApiClient.getInstance().getApi()
                .updatePassword(current.getText().toString(), changed.getText().toString())
                .enqueue(new Callback<UpdateNameResponse>() {
                    @Override
                    public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
                        UpdateNameResponse body = response.body();
                        // A null body gives the generic error, a body with data means success, and
                        // a body without data shows the server's own message.
                        Toast.makeText(context, body == null ? getString(R.string.something_went_wrong_) : body.getData() != null
                                ? getString(R.string.password_changed) : body.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
        return view;
    }
}
