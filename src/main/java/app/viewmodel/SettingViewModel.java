/*
 * Gives a settings screen read access to stored preferences through the base view model; language
 * is its single query.
 */
package app.viewmodel;

import android.app.Application;

import viewmodel.BaseViewModel;

public class SettingViewModel extends BaseViewModel {

    public SettingViewModel(Application application) {
        super(application);
    }

    // The stored LANGUAGE, "en" by default.
    public String language() {
        return prefs.getString("LANGUAGE", "en");
    }
}
