/*
 * Requests the free-class exam list as soon as the view model is built and reports the outcome to
 * a listener that addListener sets afterwards. Because the request starts in the constructor,
 * addListener has to run before the answer arrives. A successful list is kept in examList for
 * getExamList, which returns null until then.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.ListResponse;
import com.appx.core.model.YoutubeClassExamListModel;

import java.util.List;

import app.callbacks.YoutubeClassListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * The exams of the free classes, asked of the server once, for the listener; the empty state without an answer.
 */
public class ExamListViewModel extends BaseViewModel {
    /**
     * Null until a successful answer; a failed or non-2xx answer leaves it unchanged.
     */
    public List<YoutubeClassExamListModel> examList;
    public YoutubeClassListener listener;

    public ExamListViewModel(@NonNull Application application) {
        super(application);
        // Enqueued only here, so each instance requests the list once; fetching again needs a new
        // view model.
        api.getFreeClassExams().enqueue(new Callback<ListResponse<YoutubeClassExamListModel>>() {
            @Override
            public void onResponse(Call<ListResponse<YoutubeClassExamListModel>> call,
                                   Response<ListResponse<YoutubeClassExamListModel>> response) {
                if (response.isSuccessful()) {
                    examList = response.body().getData();
                    listener.showExamList(examList);
                } else {
                    // A non-2xx answer shows the empty state without touching examList.
                    listener.showEmptyState();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<YoutubeClassExamListModel>> call, Throwable throwable) {
                listener.showEmptyState();
            }
        });
    }

    public void addListener(YoutubeClassListener listener) {
        this.listener = listener;
    }

    public List<YoutubeClassExamListModel> getExamList() {
        return examList;
    }
}
