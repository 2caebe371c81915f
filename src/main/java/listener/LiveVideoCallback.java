/*
 * Hooks a live-video screen gives: show errors, screenshot check, keep chosen video.
 */
package listener;

import com.appx.core.model.LiveVideoModel;

public interface LiveVideoCallback {
    void showError(String message);

    boolean isScreenshotAllowed();

    void saveSelectedLiveVideo(LiveVideoModel model);
}
