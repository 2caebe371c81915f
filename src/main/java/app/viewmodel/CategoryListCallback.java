/*
 * A Retrofit callback that writes a fetched category list both into the view model's preferences
 * editor and into its categories LiveData. getCategoryList calls onResponse directly with a
 * blocking response and a null call, then reads the stored list back, so call is never read here.
 */
package app.viewmodel;

import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.ListResponse;
import com.google.gson.Gson;

import logging.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the course categories from the server under ALL_GD_CATEGORIES_LIST and hands them to the view model's
 * categories.
 */
public class CategoryListCallback implements Callback<ListResponse<CourseCategoryItem>> {
    public final CategoryViewModel viewModel;

    public CategoryListCallback(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ListResponse<CourseCategoryItem>> call, Response<ListResponse<CourseCategoryItem>> response) {
        if (response.isSuccessful()) {
            // commit writes synchronously, so the JSON is already stored when getCategoryList
            // reads ALL_GD_CATEGORIES_LIST straight after this returns.
            viewModel.editor.putString("ALL_GD_CATEGORIES_LIST", new Gson().toJson(response.body().getData())).commit();
            viewModel.categories.setValue(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<ListResponse<CourseCategoryItem>> call, Throwable throwable) {
        // Only logs; the stored list and categories keep their earlier values.
        AppLogger.log("fetchCategories failed");
    }
}
