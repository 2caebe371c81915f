/*
 * fetchExams asks the job-post endpoint for one category and routes the result to the QuizView:
 * the list on a successful answer, the HTTP status to handleError on a non-2xx answer, and
 * NO_NETWORK when no answer comes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.ListResponse;
import com.appx.core.model.QuizExam;

import app.listener.QuizView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Quizzes and exams from the server for a QuizView.
 */
public class QuizViewModel extends BaseViewModel {

    public QuizViewModel(@NonNull Application application) {
        super(application);
    }

    // The exams of a job-alert category, shown through showExams.
    public void fetchExams(QuizView view, int category) {
        // Every call enqueues its own request, and answers to overlapping calls arrive in whatever
        // order the server returns them.
        api.getJobPosts(category).enqueue(new Callback<ListResponse<QuizExam>>() {
            @Override
            public void onResponse(Call<ListResponse<QuizExam>> call, Response<ListResponse<QuizExam>> response) {
                if (response.isSuccessful()) {
                    view.showExams(response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<QuizExam>> call, Throwable throwable) {
                // No answer means no status code, so NO_NETWORK is passed instead.
                handleError(view, NO_NETWORK);
            }
        });
    }
}
