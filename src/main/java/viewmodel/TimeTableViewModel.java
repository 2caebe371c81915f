/*
 * Only BaseViewModel's state; TimeTableResponseCallback reads its application.
 */
package viewmodel;

import android.app.Application;

public class TimeTableViewModel extends BaseViewModel {

    public TimeTableViewModel(Application application) {
        super(application);
    }
}
