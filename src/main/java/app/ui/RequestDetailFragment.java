/*
 * Shows, in a padded TextView built in code, the text the server stores for the course in the
 * "courseid" argument. The request starts in onCreateView and fills the text when the reply
 * arrives.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appx.core.model.TextResponse;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request stored on the server for the course of arg courseid.
 */
public class RequestDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(context);
        text.setPadding(48, 32, 48, 32);
        ApiClient.getInstance().getApi().getCourseRequest(requireArguments().getString("courseid")).enqueue(new Callback<TextResponse>() {
            @Override
            public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
                // A non-2xx reply sets null, leaving the text empty; a network failure below
                // leaves it unchanged too.
                text.setText(response.isSuccessful() ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<TextResponse> call, Throwable t) {
            }
        });
        return text;
    }
}
