package viewmodel;

import android.app.Application;
import android.view.WindowManager;

import app.ui.TimeTableVideoFragment;

/**
 * The live-video screen's view model: it secures the window against screenshots when asked.
 */
public class LiveVideoViewModel extends BaseViewModel {

    public LiveVideoViewModel(Application application) {
        super(application);
    }

    // isScreenshotAllowed() holds while the window lets screenshots through and the developer unlock
    // (ACTIVATE_SCREENSHOT) is off: then the window is secured.
    public void secureWindow(TimeTableVideoFragment fragment) {
        if (fragment.isScreenshotAllowed()) {
            // FLAG_SECURE also blanks the window in the recent-apps list and blocks screen
            // recording.
            fragment.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
