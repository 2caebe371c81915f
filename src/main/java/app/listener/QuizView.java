package app.listener;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;

import java.util.List;

/**
 * A screen that shows what QuizViewModel loads: the quizzes of a course, a list of quiz titles, or exams.
 */
public interface QuizView {
    /**
     * Wildcard lists let callers pass a list of any QuizTitleModel subtype.
     */
    void showQuizzes(List<? extends QuizTitleModel> quizzes);

    void showQuizTitleList(List<? extends QuizTitleModel> list);

    void showExams(List<? extends QuizExam> list);
}
