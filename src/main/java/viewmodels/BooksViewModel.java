package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import viewmodel.BaseViewModel;

/**
 * The flag of the books section (preference "BOOKS_ENABLED", "true" or not).
 */
public class BooksViewModel extends BaseViewModel {

    public BooksViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isBooksEnabled() {
        // A missing key gives null, which parseBoolean reads as false; only "true", in any case,
        // turns the section on.
        return Boolean.parseBoolean(sharedPreferences.getString("BOOKS_ENABLED", null));
    }
}
