/*
 * A course request form: the send button posts the typed message for the course in the "courseid"
 * argument and toasts the server's answer. The arrow goes through a MultiClickListener over a
 * FormBinding of the view and the send button. View request is handled by a MultiClickListener
 * built with this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.appx.core.model.TextResponse;
import com.wda.learning.R;

import api.ApiClient;
import app.databinding.FormBinding;
import app.ui.listeners.MultiClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request about a course (arg courseid) sent to the server; "View request" shows the stored one below the form.
 */
public class RequestFormFragment extends BaseFragment {
    public String courseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_form, container, false);
        // requireArguments throws IllegalStateException when there are no arguments; a missing key
        // leaves courseId null.
        courseId = requireArguments().getString("courseid");
        EditText message = view.findViewById(R.id.request_message);
        // The message is read when the button is pressed, not when the view is built.
        view.findViewById(R.id.send_request).setOnClickListener(v -> ApiClient.getInstance().getApi()
                .requestCourse(courseId, message.getText().toString()).enqueue(new Callback<TextResponse>() {
                    @Override
                    public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
                        // On success the toast shows the server's own data text; any non-2xx
                        // status shows the generic error.
                        Toast.makeText(context, response.isSuccessful() ? response.body().getData() : getString(R.string.something_went_wrong_), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<TextResponse> call, Throwable t) {
                        // Network failures get a message of their own, separate from server
                        // errors.
                        Toast.makeText(context, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
                    }
                }));
        // The arrow beside the message sends it.
        view.findViewById(R.id.request_arrow).setOnClickListener(new MultiClickListener(new FormBinding(view, view.findViewById(R.id.send_request))));
        view.findViewById(R.id.view_request).setOnClickListener(new MultiClickListener(this));
        return view;
    }
}
