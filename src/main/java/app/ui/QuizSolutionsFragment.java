package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizQuestionsModel;
import com.wda.learning.R;

import java.util.List;

import app.ui.listeners.QuizSolutionsAdapter;
import app.viewmodel.TestViewModel;

/**
 * A simple {@link Fragment} subclass.
 */
public class QuizSolutionsFragment extends BaseFragment {

    /**
     * Set by the one-argument constructor. When the system recreates the fragment through the
     * empty constructor, they are taken from the quiz's view model.
     */
    public List<QuizQuestionsModel> questions;
    public RecyclerView recycler;
    public QuizSolutionsAdapter adapter;

    public QuizSolutionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_solutions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycler = view.findViewById(R.id.solutions_recycler);
        if (questions == null) {
            questions = new ViewModelProvider(requireActivity()).get(TestViewModel.class).questions;
        }
        adapter = new QuizSolutionsAdapter(getActivity(), questions);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    /**
     * Arguments are held in a field, not in a Bundle.
     */
    @SuppressLint({"ValidFragment"})
    public QuizSolutionsFragment(List<QuizQuestionsModel> questions) {
        this.questions = questions;
    }
}
