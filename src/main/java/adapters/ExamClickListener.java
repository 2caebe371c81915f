package adapters;

import com.appx.core.model.ExamSpecialModel;

/**
 * Hears a tap on a special exam's video.
 */
public interface ExamClickListener {
    /**
     * Gets the item bound to the tapped row, on the main thread.
     */
    void onVideoClicked(ExamSpecialModel item);
}
