package app.callbacks;

import com.appx.core.model.FreeClassModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.appx.core.model.YoutubeClassStudyModel;

import java.util.List;

/**
 * A screen of free YouTube classes: the classes, the study classes, the exams, or nothing to show.
 */
public interface YoutubeClassListener {
    /**
     * With "? extends", a list of a subclass can be passed, but nothing can be added to it.
     */
    void onFreeClassesLoaded(List<? extends FreeClassModel> classes);

    void onStudyClassesLoaded(List<? extends YoutubeClassStudyModel> classes);

    void showExamList(List<? extends YoutubeClassExamListModel> exams);

    void showEmptyState();
}
