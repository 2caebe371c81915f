package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import viewmodel.BaseViewModel;

/**
 * The view model of the course tabs' batches; the tabs only hold it.
 */
public class BatchViewModel extends BaseViewModel {

    /**
     * Adds nothing to BaseViewModel; it only gives the tabs an instance.
     */
    public BatchViewModel(@NonNull Application application) {
        super(application);
    }
}
