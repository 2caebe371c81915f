package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.ListResponse;

import app.ui.PagedListFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the paged list's practice sets from the server, one page at a time.
 */
public class PagedListViewModel extends BaseViewModel {

    public PagedListViewModel(@NonNull Application application) {
        super(application);
    }

    // Adds the page that starts at offset to the screen's rows; the screen may ask again once it has come.
    public void loadMore(PagedListFragment fragment, int offset) {
        // offset is where the page starts, counted in rows already loaded.
        api.getRowsPage("practice_sets", offset).enqueue(new Callback<ListResponse<String>>() {
            @Override
            public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
                // A refused page adds nothing and shows no message.
                if (response.isSuccessful()) {
                    fragment.adapter.addAll(response.body().getData());
                }
                // loading is cleared on every outcome, so the screen may ask for the next page.
                fragment.loading = false;
            }

            @Override
            public void onFailure(Call<ListResponse<String>> call, Throwable throwable) {
                // The network is checked at failure time: offline shows the no-internet message,
                // otherwise the general one.
                handleError(fragment, isOnline() ? 0 : NO_NETWORK);
                fragment.loading = false;
            }
        });
    }
}
