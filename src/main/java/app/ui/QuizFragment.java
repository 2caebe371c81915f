/*
 * Lists quizzes of one type in a RecyclerView. onViewCreated asks the server through
 * QuizViewModel's api, with a QuizCallback given this fragment as its QuizView, and the lists
 * shown go into the adapter. A tapped quiz can be saved as JSON in shared preferences, and its
 * status is sent through BaseFragment's updateStatus.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;
import com.google.gson.Gson;

import java.util.List;

import app.adapter.QuizListAdapter;
import app.listener.QuizTitleListener;
import app.listener.QuizView;
import app.viewmodel.QuizCallback;
import app.viewmodel.QuizViewModel;

/**
 * Lists the quizzes of one type from the server; a tap makes the quiz the current one and marks it attempted, as on
 * a course's quiz list. The course id and containerId are kept as the host hands them over.
 */
public class QuizFragment extends BaseFragment implements QuizView, QuizTitleListener, QuizListAdapter.QuizListListener {
    public String type;
    public String courseId;
    public int containerId;
    public RecyclerView quizList;
    public QuizListAdapter quizAdapter;

    public QuizFragment(String type, String courseId, int containerId) {
        this.type = type;
        this.courseId = courseId;
        this.containerId = containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quizList = new RecyclerView(inflater.getContext());
        quizList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // This fragment is passed for both of the adapter's arguments.
        quizAdapter = new QuizListAdapter(this, this);
        quizList.setAdapter(quizAdapter);
        return quizList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QuizViewModel viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        // The request is made on each view creation; QuizCallback gets both this fragment and the
        // view model.
        viewModel.api.getQuizzesOfType(type).enqueue(new QuizCallback(this, viewModel));
    }

    @Override
    public void showQuizzes(List<? extends QuizTitleModel> quizzes) {
        // Appends without clearing, so each call adds to the rows already shown;
        // notifyDataSetChanged redraws the whole list.
        quizAdapter.items.addAll(quizzes);
        quizAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuizTitleList(List<? extends QuizTitleModel> list) {
        showQuizzes(list);
    }

    @Override
    public void showExams(List<? extends QuizExam> list) {
    }

    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {
    }

    @Override
    public void saveCurrentQuiz(QuizTitleModel quizTitleModel) {
        // Replaces any quiz saved earlier under the same key; apply writes in the background.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new Gson().toJson(quizTitleModel)).apply();
    }

    @Override
    public void onQuizTitleClick(QuizTitleModel quizModel) {
        // parseInt throws NumberFormatException when the quiz id is not a whole number, before any
        // status is sent.
        updateStatus("Attempted", 5, Integer.parseInt(quizModel.getId()));
    }
}
