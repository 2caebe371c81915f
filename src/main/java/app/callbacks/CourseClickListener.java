package app.callbacks;

import com.appx.core.model.CourseModel;

/**
 * Hears of a course chosen from a list.
 */
public interface CourseClickListener {
    /**
     * Neither method has a default, so an implementer must handle both.
     */
    void onCourseSelected(CourseModel course);

    void onCourseAction(CourseModel course);
}
