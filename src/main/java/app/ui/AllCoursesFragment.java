/*
 * Builds a plain ListView in code and, once the view exists, requests the courses for examCategory
 * from the API. It then fills the list with the names of the courses that shows accepts.
 * Subclasses set examCategory before the view is created, because onViewCreated reads it.
 * Subclasses can also narrow the list by overriding shows.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.model.CourseModel;
import com.appx.core.model.ListResponse;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import adapter.MessageUtils;
import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The courses of the exam category examCategory (every course for null) from the server, those that shows() keeps.
 */
public class AllCoursesFragment extends BaseFragment {
    public String examCategory;
    public ListView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context was set in BaseFragment.onAttach, which runs before onCreateView.
        list = new ListView(context);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiClient.getInstance().getApi().getCourses(examCategory).enqueue(new Callback<ListResponse<CourseModel>>() {
            @Override
            public void onResponse(Call<ListResponse<CourseModel>> call, Response<ListResponse<CourseModel>> response) {
                List<String> names = new ArrayList<>();
                // An unsuccessful response counts as no courses, so the adapter is still set, with
                // an empty list.
                for (CourseModel course : response.isSuccessful() ? response.body().getData() : new ArrayList<CourseModel>()) {
                    if (shows(course)) {
                        names.add(course.getCourseName());
                    }
                }
                // simple_list_item_1 shows each name in a single text view; a new adapter is set
                // on every response.
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(Call<ListResponse<CourseModel>> call, Throwable throwable) {
                // After a network failure no adapter is set, so the list stays blank under the
                // message.
                MessageUtils.showMessage(context, R.string.no_internet_connection, context, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The default keeps every course; HomeFragment overrides it to filter by batch.
     */
    public boolean shows(CourseModel course) {
        return true;
    }
}
