package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.appx.core.model.QuizQuestionsModel;
import com.appx.core.model.QuizResultModel;
import com.appx.core.model.QuizTitleModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import viewmodel.BaseViewModel;

/**
 * The quiz being taken: the one the quiz list saved as CURRENT_QUIZ_MODEL, its questions and, once submitted, the
 * result.
 */
public class TestViewModel extends BaseViewModel {
    /**
     * Starts empty, never null.
     */
    public List<QuizQuestionsModel> questions = new ArrayList<>();
    public QuizResultModel result;

    public TestViewModel(@NonNull Application application) {
        super(application);
    }

    public QuizTitleModel getSelectedTest() {
        // With nothing saved, Gson is given null and returns null, not a model.
        return new Gson().fromJson(sharedPreferences.getString("CURRENT_QUIZ_MODEL", null), QuizTitleModel.class);
    }
}
