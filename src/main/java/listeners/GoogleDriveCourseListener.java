package listeners;

import com.appx.core.model.GoogleDriveCourseModel;

import java.util.List;

/**
 * A screen of Google-Drive courses: told of the courses, of a chosen one, and when they can't be had.
 */
public interface GoogleDriveCourseListener {
    void onCoursesLoaded(List<GoogleDriveCourseModel> courses);

    void onCourseSelected(GoogleDriveCourseModel course);

    /**
     * Called when the course list is null, as SubCategoryCourseObserver does.
     */
    void showNoNetwork();

    void onLoadError();
}
