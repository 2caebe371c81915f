package listener;

import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtExamDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.model.TeacherModel;

import java.util.List;

/**
 * What DoubtsViewModel delivers to a doubts screen; each screen takes the answers it asks for.
 */
public interface DoubtsListener {
    /**
     * Every method has an empty default, so a screen overrides only the answers it wants and the
     * rest are dropped.
     */
    default void onDoubtsLoaded(List<DoubtListDataModel> doubts) {
    }

    default void onTeachersLoaded(List<TeacherModel> teachers) {
    }

    default void onExamsLoaded(List<DoubtExamDataModel> exams) {
    }

    /**
     * false covers both a refused request and one that never got an answer.
     */
    default void onCommentDeleted(boolean success) {
    }

    default void onReplyPosted(boolean success) {
    }

    default void showComments(List<DoubtCommentDataModel> comments) {
    }
}
