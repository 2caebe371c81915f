/*
 * A reusable Retrofit callback for a quiz-list request: a successful answer's list goes to the
 * view's showQuizzes, and any other outcome goes through the view model's handleError, with the
 * HTTP status or NO_NETWORK.
 */
package app.viewmodel;

import com.appx.core.model.ListResponse;
import com.appx.core.model.QuizTitleModel;

import app.listener.QuizView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the quizzes of a course to the screen that asked for them.
 */
public class QuizCallback implements Callback<ListResponse<QuizTitleModel>> {
    public final QuizView view;
    public final QuizViewModel viewModel;

    public QuizCallback(QuizView view, QuizViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ListResponse<QuizTitleModel>> call, Response<ListResponse<QuizTitleModel>> response) {
        if (response.isSuccessful()) {
            view.showQuizzes(response.body().getData());
        } else {
            viewModel.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<ListResponse<QuizTitleModel>> call, Throwable throwable) {
        // A failed call has no HTTP status, so NO_NETWORK marks it for handleError.
        viewModel.handleError(view, QuizViewModel.NO_NETWORK);
    }
}
