package app.ui;

import com.appx.core.model.CourseModel;

/**
 * The courses of the live batches named by the arguments set true (liveBatch, liveBatch2).
 */
public class HomeFragment extends AllCoursesFragment {

    public HomeFragment(CourseTabsFragment host) {
    }

    @Override
    public boolean shows(CourseModel course) {
        // Keeps a course only if its batch name is an argument key set true. Missing arguments
        // make requireArguments throw.
        return requireArguments().getBoolean(course.getBatch(), false);
    }
}
