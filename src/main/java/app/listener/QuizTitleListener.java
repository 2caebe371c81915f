package app.listener;

import com.appx.core.model.QuizTitleModel;

/**
 * Told which quiz the user picked.
 */
public interface QuizTitleListener {
    void onQuizTitleSelected(QuizTitleModel quizTitleModel);

    /**
     * Neither method has a default, so implementers must supply both.
     */
    void saveCurrentQuiz(QuizTitleModel quizTitleModel);
}
