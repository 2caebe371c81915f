/*
 * Lists the quizzes of one course. onCreateView inflates the layout and binds its required
 * children by hand, throwing if one is missing. onViewCreated reads the "courseid" argument. If
 * the user is logged in, it requests that course's quiz titles for the current user id through a
 * QuizCallback that receives this fragment as its view; otherwise the view model's error handler
 * runs with the NO_NETWORK code. showQuizzes switches between the empty-state layout and the list.
 * Tapping a title records an "Attempted" status for the quiz's numeric id.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizTitleModel;
import com.wda.learning.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.QuizListAdapter;
import app.binding.NoDataLayoutBinding;
import app.databinding.FragmentCourseQuizBinding;
import kotlin.NotImplementedError;
import com.google.gson.Gson;
import app.listener.QuizTitleListener;
import app.listener.QuizView;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.QuizCallback;
import app.viewmodel.QuizViewModel;

public final class CourseQuizFragment extends BaseFragment implements QuizView, QuizTitleListener, QuizListAdapter.QuizListListener {
    /**
     * Only cleared when the view is destroyed; nothing in this class fills it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public String courseId;
    public FragmentCourseQuizBinding binding;
    public QuizListAdapter quizAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup cont, @Nullable Bundle savedInstance) {
        // Inflated with no parent, so the root's layout parameters are not tied to any container.
        View view = inflater.inflate(R.layout.fragment_course_quiz, null, false);
        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.no_data_layout;
        View noDataView = ViewBindings.findChildViewById(view, R.id.no_data_layout);
        if (noDataView != null) {
            NoDataLayoutBinding noDataBinding = NoDataLayoutBinding.bind(noDataView);
            RecyclerView quizList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.quiz_list_recycler);
            if (quizList != null) {
                // The layout's root must be a LinearLayout for this cast to succeed.
                binding = new FragmentCourseQuizBinding((LinearLayout) view, noDataBinding, quizList, 0);
                LinearLayout root = binding.getRoot();
                return root;
            }
            // Reached only when the empty-state view exists but the list does not, so the error
            // names the list's id.
            missingId = R.id.quiz_list_recycler;
        }
        // For example, if no_data_layout is absent, the message ends with that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // requireArguments throws if no bundle was set, and String.valueOf turns an absent key
        // into the text "null" rather than a null id.
        courseId = String.valueOf(requireArguments().getString("courseid"));

        QuizViewModel quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);

        boolean isLoggedIn = quizViewModel.isLoggedIn();
        if(isLoggedIn){
            // The user id from the login manager is sent along with the course id.
            quizViewModel.api.getQuizTitles(courseId, quizViewModel.loginManager.getUserId()).enqueue(new QuizCallback(this, quizViewModel));
        }
        else quizViewModel.handleError(this, QuizViewModel.NO_NETWORK);

    }

    @Override
    public void showQuizzes(List<? extends QuizTitleModel> quizzes) {
        // An empty result hides the list and shows the no-data layout with the text "No Quizzes".
        if (AppUtils.isEmpty(quizzes)) {
            binding.noDataLayout.getLayout().setVisibility(View.VISIBLE);
            binding.quizListRecycler.setVisibility(View.GONE);
            ((TextView) binding.noDataLayout.noDataText).setText("No Quizzes");
        } else {
            binding.noDataLayout.getLayout().setVisibility(View.GONE);
            binding.quizListRecycler.setVisibility(View.VISIBLE);
            // A new adapter is built per call, so items from an earlier result are never added
            // twice.
            quizAdapter = new QuizListAdapter(this, this);
            quizAdapter.items.addAll(quizzes);
            quizAdapter.notifyDataSetChanged();
            binding.quizListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.quizListRecycler.setAdapter(quizAdapter);
        }
    }

    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {
    }

    @Override
    public void showQuizTitleList(List<? extends QuizTitleModel> list) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void showExams(List<? extends QuizExam> list) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void saveCurrentQuiz(QuizTitleModel quizTitleModel) {
        // Stored as JSON under "CURRENT_QUIZ_MODEL"; apply writes in the background, not before
        // this method returns.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new Gson().toJson(quizTitleModel)).apply();
    }

    @Override
    public void onQuizTitleClick(@NonNull QuizTitleModel quizModel) {
        String id = quizModel.getId();
        // The quiz id must be a decimal integer string: "12" becomes 12, while a non-numeric id
        // throws NumberFormatException.
        updateStatus("Attempted", 5, Integer.parseInt(id));
    }
}
