/*
 * Fills the quiz result screen from the TestViewModel shared with TestActivity. It sets the score
 * text and wires two buttons to QuizResultClickListener, mode 0 for the solution video and mode 1
 * for sharing. A third button adds QuizSolutionsFragment into the activity's test_container, and a
 * list shows the solutions.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.TestActivity;
import com.appx.core.model.QuizResultModel;
import com.wda.learning.R;

import adapters.SolutionAdapter;
import app.viewmodel.TestViewModel;
import helpers.FragmentUtils;

/**
 * The result of the quiz taken in TestActivity: the score, the solution video, sharing the score and the solutions,
 * and the questions, each opening its full solution.
 */
public class QuizResultFragment extends Fragment {
    public TestActivity activity;
    public TestViewModel testViewModel;
    public QuizResultModel result;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (TestActivity) requireActivity();
        // Scoped to the activity, so this is the same TestViewModel the activity and its other
        // fragments use. result and questions must be set there before this view is built.
        testViewModel = new ViewModelProvider(activity).get(TestViewModel.class);
        result = testViewModel.result;
        ((TextView) view.findViewById(R.id.quiz_score)).setText(getString(R.string.quiz_score, result.score, result.total));
        view.findViewById(R.id.solution_video).setOnClickListener(new QuizResultClickListener(this, 0));
        view.findViewById(R.id.share_score).setOnClickListener(new QuizResultClickListener(this, 1));
        view.findViewById(R.id.view_solutions).setOnClickListener(v -> FragmentUtils.addFragment(activity,
                R.id.test_container, new QuizSolutionsFragment(testViewModel.questions), "QuizSolutionsFragment"));
        RecyclerView solutions = view.findViewById(R.id.solution_list);
        solutions.setLayoutManager(new LinearLayoutManager(activity));
        solutions.setAdapter(new SolutionAdapter(activity, R.id.test_container, testViewModel.questions));
    }
}
