package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Special exams: records on the server what the user does with an item; nothing shows of it.
 */
public class ExamViewModel extends BaseViewModel {

    public ExamViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fire and forget: both callbacks are empty, so neither the answer nor a failure is looked at,
     * and a lost event is never retried or shown.
     */
    public void trackEvent(int itemId, int type, String label) {
        api.trackEvent(itemId, type, label).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
            }
        });
    }
}
