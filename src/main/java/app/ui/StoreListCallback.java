/*
 * Retrofit callback that, on a successful response, turns the body's data list into JSON with Gson
 * and writes it through the StudyTabsFragment's prefsEditor; unsuccessful responses and failures
 * change nothing, so an earlier stored value stays.
 */
package app.ui;

import com.appx.core.model.ListResponse;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the store's categories from the server, as JSON, under "STORE_LIST_DATA".
 */
public class StoreListCallback implements Callback<ListResponse<String>> {
    public final StudyTabsFragment fragment;

    public StoreListCallback(StudyTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
        if (response.isSuccessful()) {
            fragment.prefsEditor.putString("STORE_LIST_DATA", new Gson().toJson(response.body().getData())).apply();
        }
    }

    @Override
    public void onFailure(Call<ListResponse<String>> call, Throwable throwable) {
    }
}
