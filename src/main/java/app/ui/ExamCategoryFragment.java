package app.ui;

/**
 * The courses of one exam category.
 */
public class ExamCategoryFragment extends AllCoursesFragment {

    /**
     * Only sets the category; AllCoursesFragment asks for that category's courses.
     */
    public ExamCategoryFragment(String examCategory) {
        this.examCategory = examCategory;
    }
}
