package callbacks;

import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

/**
 * A screen that lists a teacher's paid courses: the list from the server, a course chosen, or no network.
 */
public interface TeacherCourseListener {
    void onCourseSelected(TeacherPaidCourseModel course);

    void onCoursesLoaded(List<TeacherPaidCourseModel> courses);

    /**
     * For a failed request and for an error status alike.
     */
    void onNetworkError();
}
