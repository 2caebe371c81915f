/*
 * Fetches the user's doubts, the doubt exams and one doubt's replies through the shared CourseApi,
 * and posts replies. Each request is enqueued asynchronously and answered through a
 * DoubtsListener. The three list requests share ListCallback, which hands ListResponse's data to a
 * per-request deliver and sends every other outcome to handleError. Posting a reply bypasses
 * ListCallback and reports only success or failure.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtExamDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.model.ListResponse;
import com.google.gson.Gson;

import java.util.List;

import api.ApiClient;
import api.CourseApi;
import listener.DoubtsListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's doubts, the exams they are asked for (kept as DOUBT_EXAMS for the doubt screen) and their
 * replies. baseUrl (also read as apiUrl) names another backend for replies; empty, the app's own.
 */
public class DoubtsViewModel extends BaseViewModel {
    public String baseUrl = "";

    public DoubtsViewModel(@NonNull Application application) {
        super(application);
    }

    public String getApiUrl() {
        return baseUrl;
    }

    public String getUserId() {
        return loginManager.getUserId();
    }

    /**
     * Each call builds a new client through ApiClient.create instead of reusing the api field.
     */
    public CourseApi getApi(String baseUrl) {
        return ApiClient.create(baseUrl);
    }

    public void getDoubts(DoubtsListener listener) {
        api.getDoubts(getUserId()).enqueue(new ListCallback<DoubtListDataModel>(listener) {
            @Override
            void deliver(List<DoubtListDataModel> doubts) {
                listener.onDoubtsLoaded(doubts);
            }
        });
    }

    public void getDoubtExams(DoubtsListener listener) {
        api.getDoubtExams().enqueue(new ListCallback<DoubtExamDataModel>(listener) {
            @Override
            void deliver(List<DoubtExamDataModel> exams) {
                // The stored JSON is replaced on each successful load, and apply writes it in the
                // background before the listener is told.
                editor.putString("DOUBT_EXAMS", new Gson().toJson(exams)).apply();
                listener.onExamsLoaded(exams);
            }
        });
    }

    public void getDoubtComments(DoubtsListener listener, String doubtId) {
        api.getDoubtComments(doubtId).enqueue(new ListCallback<DoubtCommentDataModel>(listener) {
            @Override
            void deliver(List<DoubtCommentDataModel> comments) {
                listener.showComments(comments);
            }
        });
    }

    // imageDataUrl: "data:image/png;base64,..." or "" for none.
    public void postDoubtComment(DoubtsListener listener, String userId, String doubtId, String reply, String imageDataUrl) {
        // The poster's name comes from the stored session, while the user id is whatever the
        // caller passes.
        api.addDoubtComment(doubtId, reply, userId, loginManager.getName(), imageDataUrl).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any non-2xx status reports false, just as a network failure does.
                listener.onReplyPosted(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                listener.onReplyPosted(false);
            }
        });
    }

    // Hands a list answer to the listener; any other answer goes to handleError.
    abstract class ListCallback<T> implements Callback<ListResponse<T>> {
        final DoubtsListener listener;

        ListCallback(DoubtsListener listener) {
            this.listener = listener;
        }

        /**
         * Called only for a 2xx response that has a body.
         */
        abstract void deliver(List<T> items);

        @Override
        public void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
            // A 2xx reply with no body counts as an error, and its status code, such as 204, goes
            // to handleError.
            if (response.isSuccessful() && response.body() != null) {
                deliver(response.body().getData());
            } else {
                handleError(listener, response.code());
            }
        }

        @Override
        public void onFailure(Call<ListResponse<T>> call, Throwable throwable) {
            // 0 stands for a failure with no HTTP status, so handleError shows the generic text
            // rather than the no-network one.
            handleError(listener, 0);
        }
    }
}
