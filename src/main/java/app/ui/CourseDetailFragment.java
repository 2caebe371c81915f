/*
 * Inflates the course detail layout, reads the course id from the courseid argument and requests
 * that course. When the response succeeds with at least one course, it shows the first one's name
 * and price. The slides view gets a MultiClickListener on this fragment. The course name gets one
 * on an ActionBinding that pairs the layout with the slides view.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appx.core.model.CourseModel;
import com.appx.core.model.ListResponse;
import com.wda.learning.R;

import api.ApiClient;
import app.databinding.ActionBinding;
import app.ui.listeners.MultiClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course (arg courseid) from the server, with a button to its slides, which a tap on the course opens too.
 */
public class CourseDetailFragment extends BaseFragment {
    public Context hostContext;
    public String courseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // requireActivity throws when the fragment is not attached.
        hostContext = requireActivity();
        // requireArguments throws if no arguments were set; if the courseid key is missing, the
        // request receives null.
        courseId = requireArguments().getString("courseid");
        TextView course = view.findViewById(R.id.course_name);
        ApiClient.getInstance().getApi().getCourse(courseId).enqueue(new Callback<ListResponse<CourseModel>>() {
            @Override
            public void onResponse(Call<ListResponse<CourseModel>> call, Response<ListResponse<CourseModel>> response) {
                // Only the first course in the returned list is shown. An empty or unsuccessful
                // response leaves the text as the layout set it.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {
                    CourseModel model = response.body().getData().get(0);
                    // The name goes on the first line. The second line is the rs string, a space
                    // and the price: a course priced 499 shows the rs text followed by 499.
                    course.setText(model.getCourseName() + "\n" + getString(R.string.rs) + " " + model.getPrice());
                }
            }

            // Failures are ignored, and the name view keeps the layout's text.
            @Override
            public void onFailure(Call<ListResponse<CourseModel>> call, Throwable t) {
            }
        });
        view.findViewById(R.id.course_slides).setOnClickListener(new MultiClickListener(this));
        course.setOnClickListener(new MultiClickListener(new ActionBinding(view, view.findViewById(R.id.course_slides))));
        return view;
    }
}
