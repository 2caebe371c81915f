/*
 * Reads a category id from the arguments and asks QuizViewModel for its exams, passing this
 * fragment as the QuizView. Each exam's name is listed in a plain ListView; only showExams does
 * anything, and the quiz callbacks are empty.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;

import java.util.ArrayList;
import java.util.List;

import app.listener.QuizView;
import app.viewmodel.QuizViewModel;

/**
 * The exams (job posts) of the category in the argument "category", from the server.
 */
public class QuizExamFragment extends BaseFragment implements QuizView {
    public int category;
    public ListView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the whole view, built in code.
        list = new ListView(context);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when there are no arguments; a missing
        // "category" key reads as 0.
        category = requireArguments().getInt("category");
        new ViewModelProvider(this).get(QuizViewModel.class).fetchExams(this, category);
    }

    @Override
    public void showExams(List<? extends QuizExam> exams) {
        List<String> names = new ArrayList<>();
        for (QuizExam exam : exams) {
            names.add(exam.getExam());
        }
        // Names keep the server's order. Each call sets a new adapter, replacing the previous
        // list.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showQuizzes(List<? extends QuizTitleModel> quizzes) {
    }

    @Override
    public void showQuizTitleList(List<? extends QuizTitleModel> list) {
    }
}
