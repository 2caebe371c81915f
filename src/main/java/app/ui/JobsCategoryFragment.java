/*
 * Builds a job-alerts screen with three tabs: vacancy, results and admit card. Each tab is a
 * QuizExamFragment given category 1, 2 or 3 through its arguments and its category field. The tabs
 * sit in a ViewPager that is linked to a TabLayout. The tab fragments are kept in a list so
 * onDestroy can remove them from the child fragment manager.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.listeners.ExamPagerAdapter;
import databinding.NewCombinedFragmentBinding;
import utils.AppUtils;

import com.appx.core.model.QuizExam;
import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

public class JobsCategoryFragment extends BaseFragment {
    public final List<QuizExam> exams = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public NewCombinedFragmentBinding binding;
    public String title;
    /**
     * The title only sets the heading text. If the framework recreates the fragment through the
     * no-argument constructor, the title is null and the heading falls back to "Job Alerts".
     */
    public JobsCategoryFragment(String title) {
        this.title = title;
    }

    public JobsCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = NewCombinedFragmentBinding.inflate(inflater);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each tab fragment is removed in its own transaction. commitAllowingStateLoss is used
        // because a plain commit throws once the fragment's state has been saved, which can
        // already be true during onDestroy.
        for(Fragment f : fragments) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(f);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated can run again on the same instance when its view is recreated, for example
        // on return from the back stack. Clearing both lists first prevents a second set of three
        // tabs.
        exams.clear();
        fragments.clear();
        this.binding.jobsHeading.setText((AppUtils.isEmptyText(this.title) ? "Job Alerts" : this.title));
        // The number after each label becomes the tab's category: vacancy 1, results 2, admit card
        // 3.
        this.exams.add(new QuizExam(context.getResources().getString(R.string.vacancy),1));
        this.exams.add(new QuizExam(context.getResources().getString(R.string.results_),2));
        this.exams.add(new QuizExam(context.getResources().getString(R.string.admit_card),3));

        this.binding.jobsTabs.setupWithViewPager(this.binding.jobsPager);

        ExamPagerAdapter adapter = new ExamPagerAdapter(getChildFragmentManager());
        for (QuizExam exam : exams) {
            int category = exam.getCategory();
            QuizExamFragment tabFragment = new QuizExamFragment();
            Bundle data = new Bundle();
            data.putInt("category", category);
            tabFragment.setArguments(data);
            // The category goes both into the arguments, which survive recreation, and directly
            // into the field, which is ready before the tab fragment starts.
            tabFragment.category = category;
            adapter.fragments.add(tabFragment);
            adapter.titles.add(exam.getExam());
            fragments.add(tabFragment);
        }
        // With the fixed three exams the tab strip is always shown; it is hidden only when there
        // is a single exam.
        if (exams.size() == 1) {
            this.binding.jobsTabs.setVisibility(View.GONE);
        } else {
            this.binding.jobsTabs.setVisibility(View.VISIBLE);
        }
        // Three or fewer tabs share the width in fixed mode, and more tabs would scroll.
        if (adapter.getCount() <= 3) {
            this.binding.jobsTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            this.binding.jobsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // A limit equal to the tab count, here 3, keeps every tab's fragment alive while the user
        // swipes between them.
        this.binding.jobsPager.setOffscreenPageLimit(exams.size());
        this.binding.jobsPager.setAdapter(adapter);
    }
}
