package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.ListResponse;
import com.appx.core.model.StudyModel;

import java.util.List;

import app.listener.EBookView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Study material from the server for an EBookView, and the flags of the study sections (preferences
 * "EBOOKS_ENABLED", "NOTES_ENABLED", "true" or not).
 */
public class ContentViewModel extends BaseViewModel {

    public ContentViewModel(@NonNull Application application) {
        super(application);
    }

    // The notes (type "2"), shown through showNotes.
    public void fetchNotes(String type, EBookView view) {
        api.getStudyMaterial(type).enqueue(deliver(view, true));
    }

    // The items of a type, shown through showEbooks.
    public void fetchStudyMaterial(String type, EBookView view) {
        api.getStudyMaterial(type).enqueue(deliver(view, false));
    }

    public boolean isEbooksEnabled() {
        return Boolean.parseBoolean(sharedPreferences.getString("EBOOKS_ENABLED", null));
    }

    public boolean isNotesEnabled() {
        return Boolean.parseBoolean(sharedPreferences.getString("NOTES_ENABLED", null));
    }

    // The server's list to the view; no data when it does not answer with one.
    private Callback<ListResponse<StudyModel>> deliver(EBookView view, boolean notes) {
        return new Callback<ListResponse<StudyModel>>() {
            @Override
            public void onResponse(Call<ListResponse<StudyModel>> call, Response<ListResponse<StudyModel>> response) {
                List<StudyModel> items = response.isSuccessful() ? response.body().getData() : null;
                if (items == null) {
                    view.showNoData();
                } else if (notes) {
                    view.showNotes(items);
                } else {
                    view.showEbooks(items);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<StudyModel>> call, Throwable throwable) {
                view.showNoData();
            }
        };
    }
}
