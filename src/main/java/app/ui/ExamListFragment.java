/*
 * Shows exams grouped by category in a sectioned list, with an empty-state layout when nothing
 * remains. The view binding is built by hand in onCreateView. onViewCreated sets up the list and
 * either renders the view model's cached exams or registers this fragment as a listener.
 * showExamList filters the exams, groups them into sections and hands them to a SectionAdapter.
 * Free-class and study-class callbacks are accepted but ignored.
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
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.YoutubeClassListener;
import app.databinding.FragmentFreeCourseBottomBinding;
import logging.AppLogger;
import app.ui.listeners.SectionAdapter;
import utils.AppUtils;
import app.viewmodel.ExamListViewModel;
import androidx.viewbinding.ViewBindings;
import com.appx.core.model.FreeClassModel;
import com.appx.core.model.SectionModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.appx.core.model.YoutubeClassStudyModel;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ExamListFragment extends BaseFragment implements YoutubeClassListener
{
    public FragmentFreeCourseBottomBinding binding;
    public ExamListViewModel viewModel;
    public String title;

    public ExamListFragment(String title) {
        this.title = title;
    }

    public ExamListFragment() {}

    @Override public void onFreeClassesLoaded(List<? extends FreeClassModel> c) {}
    @Override public void onStudyClassesLoaded(List<? extends YoutubeClassStudyModel> c) {}

    @Override
    public void showExamList(List<? extends YoutubeClassExamListModel> exams) {
        // An exam is kept only when getTotalvideos is not the text 0, compared ignoring case; a
        // null count would throw here. Example: A in X with 3, B in Y with 0 and C in X with 5
        // give one section X holding A and C, and two titles.
        if (!AppUtils.isNullOrEmpty(exams)) {
            // Insertion order is kept, so sections appear in the order their category first shows
            // up in the input.
            LinkedHashMap<String, ArrayList<YoutubeClassExamListModel>> examCats = new LinkedHashMap<>();
            ArrayList<SectionModel> secs = new ArrayList<>();
            ArrayList<String> examTitles = new ArrayList<>();
            for (int i = 0; i < exams.size(); i++) {
                if (!exams.get(i).getTotalvideos().equalsIgnoreCase("0")) {
                    if (!examCats.containsKey(exams.get(i).getExam_category())) {
                        ExamCategoryMap.addCategory(examCats, exams.get(i).getExam_category());
                    }
                    // requireNonNull throws if ExamCategoryMap.addCategory did not put a list
                    // under this category key.
                    Objects.requireNonNull(examCats.get(exams.get(i).getExam_category()))
                            .add(exams.get(i));
                }
                // examTitles collects the distinct names of kept exams; it is only logged and used
                // to choose between the list and the empty state.
                if (!exams.get(i).getTotalvideos().equalsIgnoreCase("0") &&
                        !examTitles.contains(exams.get(i).getExam_name())) {
                    examTitles.add(exams.get(i).getExam_name());
                }
            }
            AppLogger.log("Exam Title Size : %s", examTitles.size());
            for (Map.Entry<String, ArrayList<YoutubeClassExamListModel>> acat : examCats.entrySet()) {
                secs.add(new SectionModel(acat.getKey(), acat.getValue()));
            }
            SectionAdapter sectionAdapter = new SectionAdapter(context, secs);
            ((RecyclerView) binding.list).setAdapter(sectionAdapter);
            // The adapter is set before this check, so an empty result still leaves an adapter
            // with no sections behind the empty-state layout.
            if (examTitles.isEmpty()) {
                showEmptyState();
            } else {
                ((RecyclerView) binding.list).setVisibility(View.VISIBLE);
                ((TextView) binding.title).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.noItemsLayout).setVisibility(View.GONE);
            }
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        ((RecyclerView) binding.list).setVisibility(View.GONE);
        ((TextView) binding.title).setVisibility(View.GONE);
        ((LinearLayout) binding.noItemsLayout).setVisibility(View.VISIBLE);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_course_bottom, container, false);
        // id tracks the view being looked up, so the exception names the first required child that
        // is missing.
        int id = R.id.list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
        if (list != null) {
            id = R.id.no_items_layout;
            LinearLayout noItemsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_items_layout);
            if (noItemsLayout != null) {
                id = com.razorpay.R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, com.razorpay.R.id.title);
                if (titleView != null) {
                    // The layout's root must be a NestedScrollView, or this cast throws.
                    NestedScrollView root = (NestedScrollView) view;
                    binding = new FragmentFreeCourseBottomBinding(root, list, noItemsLayout, titleView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, in addition to any registration made in onViewCreated,
        // which runs first and sets viewModel.
        viewModel.addListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle state) {
        super.onViewCreated(v, state);
        ((TextView) binding.title).setText(AppUtils.isEmptyString(title) ? "Select Exam" : title);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        viewModel = new ViewModelProvider(this).get(ExamListViewModel.class);
        ((RecyclerView) binding.list).setHasFixedSize(true);
        ((RecyclerView) binding.list).setLayoutManager(manager);
        // Exams already cached in the view model are shown at once, for example after the view is
        // recreated; otherwise the fragment waits for the listener callback.
        if (AppUtils.isNullOrEmpty(viewModel.getExamList())) {
            viewModel.addListener(this);
        } else {
            this.showExamList(viewModel.getExamList());
        }
    }
}
