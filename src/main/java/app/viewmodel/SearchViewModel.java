/*
 * performSearch sends the request's query and teacher id to the server and hands the returned
 * course list to the view's showSearchResults. A non-2xx answer goes through handleError with its
 * status code, while a failed call shows a no-internet string directly instead of going through
 * handleError.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.CourseModel;
import com.appx.core.model.ListResponse;
import com.appx.core.model.SearchRequestModel;
import com.wda.learning.R;

import app.callbacks.SearchResultView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Course searches on the server.
 */
public class SearchViewModel extends BaseViewModel {

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    // The courses of the request's teacher whose names hold its text.
    public void performSearch(SearchResultView view, SearchRequestModel request) {
        // Every call enqueues its own request; when searches overlap, answers reach the view in
        // whatever order the server returns them.
        api.searchCourses(request.getQuery(), request.getTeacherId()).enqueue(new Callback<ListResponse<CourseModel>>() {
            @Override
            public void onResponse(Call<ListResponse<CourseModel>> call, Response<ListResponse<CourseModel>> response) {
                if (response.isSuccessful()) {
                    view.showSearchResults(response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<CourseModel>> call, Throwable throwable) {
                // Unlike a non-2xx answer, this path skips handleError and shows the localized
                // message itself.
                view.showError(application.getString(R.string.no_internet_connection));
            }
        });
    }
}
