package viewmodel;

import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.GoogleDriveCourseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.viewmodel.CategoryViewModel;
import logging.AppLogger;
import retrofit2.Response;

/**
 * Loads the Google-Drive courses (type 2) of a category off the main thread into the view model's courseList, null
 * when the server can't be reached or refuses.
 */
public class GoogleDriveCourseLoader implements Callable<List<GoogleDriveCourseModel>> {
    public final CategoryViewModel viewModel;
    public final String category;

    public GoogleDriveCourseLoader(CategoryViewModel viewModel, String category, int type) {
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public List<GoogleDriveCourseModel> call() {
        // Stays null unless a 2xx answer comes, which makes the observer show the no-network view.
        List<GoogleDriveCourseModel> courses = null;
        try {
            // execute blocks until the answer comes, so this runs off the main thread.
            Response<GoogleDriveCourseListResponse> response = viewModel.api.getGoogleDriveCourses(category).execute();
            if (response.isSuccessful()) {
                courses = response.body().getData();
            }
        } catch (IOException e) {
            AppLogger.log("getGoogleDriveCourses No Network");
        }
        // postValue, because this runs off the main thread; observers get the value on the main
        // thread.
        viewModel.courseList.postValue(courses);
        // The caller of call() gets an empty list instead of null.
        return courses != null ? courses : new ArrayList<>();
    }
}
