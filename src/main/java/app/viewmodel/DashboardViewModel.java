package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import viewmodel.BaseViewModel;

/**
 * Dashboard view model; it only reads the name from loginManager.
 */
public class DashboardViewModel extends BaseViewModel {

    public DashboardViewModel(@NonNull Application application) {
        super(application);
    }

    // The signed-in user's name, as the session holds it.
    public String getName() {
        return loginManager.getName();
    }
}
