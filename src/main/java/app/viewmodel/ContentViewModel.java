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
 * Study material from the server for an EBookView (no data when the server does not answer with a list), and the
 * flags of the sections (preferences "EBOOKS_ENABLED", "NOTES_ENABLED": "true" or not).
 */
public class ContentViewModel extends BaseViewModel {

    public ContentViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchNotes(String type, EBookView view) {
        fetch(type, view, true);
    }

    public void fetchStudyMaterial(String type, EBookView view) {
        fetch(type, view, false);
    }

    public boolean isEbooksEnabled() {
        // parseBoolean is false for null and for anything but "true" in any case, so a missing
        // flag turns the section off.
        return Boolean.parseBoolean(sharedPreferences.getString("EBOOKS_ENABLED", null));
    }

    public boolean isNotesEnabled() {
        return Boolean.parseBoolean(sharedPreferences.getString("NOTES_ENABLED", null));
    }

    // The items of the type, shown as notes or through showEbooks.
    private void fetch(String type, EBookView view, boolean notes) {
        api.getStudyMaterial(type).enqueue(new Callback<ListResponse<StudyModel>>() {
            @Override
            public void onResponse(Call<ListResponse<StudyModel>> call, Response<ListResponse<StudyModel>> response) {
                // An unsuccessful status and a body without a list both end in showNoData.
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
        });
    }
}
