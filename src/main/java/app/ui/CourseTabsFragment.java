/*
 * Builds the course screen's tab bar and pager. Each time a view is created, a new
 * CourseTabsAdapter builds every page fragment up front and keys it by tab title: a Home page,
 * which gets the live-batch flags from this fragment's arguments; an all-courses page; and one
 * exam-category page per distinct category name from the category view model. The outer fragment's
 * tabTitles list gives the page order and count, and the adapter's map turns a title into its
 * fragment. The pager keeps nearly all pages in memory, and the TabLayout and ViewPager are linked
 * both ways.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.model.CourseCategoryItem;
import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.viewmodel.BatchViewModel;
import app.viewmodel.CategoryViewModel;

public class CourseTabsFragment extends Fragment {
    public Resources resources;
    public CategoryViewModel categoryViewModel;
    public BatchViewModel batchViewModel;
    /**
     * Shared with the adapter, which clears and refills it; its order is the page order, and each
     * entry is a key into the adapter's map.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public ViewPager viewPager;
    public static CourseTabsAdapter pagerAdapter;
    /**
     * Read from the arguments before the adapter is built, since the adapter copies both flags
     * into the Home page's bundle and uses them to pick a branch.
     */
    public boolean showLiveBatch = false;
    public boolean showLiveBatch2 = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity's resources, falling back to the fragment's own.
        resources = requireActivity().getResources() != null ? requireActivity().getResources() : getResources();
        // Expects an arguments bundle to be set; a missing flag key reads as false.
        this.showLiveBatch = getArguments().getBoolean("liveBatch", false);
        this.showLiveBatch2 = getArguments().getBoolean("liveBatch2", false);

        this.categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        this.batchViewModel = new ViewModelProvider(this).get(BatchViewModel.class);
        TabLayout tabLayout = view.findViewById(R.id.course_tabs);
        viewPager = view.findViewById(R.id.course_tabs_viewPager);
        // The adapter is kept in a static field, so it is replaced each time a view is created; its pages
        // live in this fragment's child fragment manager.
        pagerAdapter = new CourseTabsAdapter(getChildFragmentManager(), this);
        // Keeps every page but the current one alive off-screen: 5 tabs give a limit of 4, and 0
        // or 1 tabs give 1.
        int limit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(limit);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The tab layout was linked first, so it builds its tabs from the adapter's page titles
        // once the adapter is attached.
        viewPager.setAdapter(pagerAdapter);
    }

    public class CourseTabsAdapter extends FragmentPagerAdapter {
        /**
         * Title-to-fragment map that must hold a fragment for every title in tabTitles; getItem
         * relies on this.
         */
        public Map<String, Fragment> pageFragments;
        public CourseTabsFragment host;

        public CourseTabsAdapter(FragmentManager fm, CourseTabsFragment host) {
            // With this behaviour, only the visible page is resumed; the other pages stop at the
            // started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.host = host;

            Bundle bundle = new Bundle();
            bundle.putBoolean("liveBatch", showLiveBatch);
            bundle.putBoolean("liveBatch2", showLiveBatch2);
            Fragment fragment = new HomeFragment(host);
            fragment.setArguments(bundle);
            pageFragments = new ArrayMap<>();
            // tabTitles outlives any single adapter because it is a field of the fragment, so
            // without this clear a second view creation would list every title twice.
            tabTitles.clear();
            pageFragments.put("Home", fragment);
            // Home is always the first tab.
            tabTitles.add(0, "Home");

            pageFragments.put(resources.getString(R.string.all_courses), new AllCoursesFragment());
            tabTitles.add(resources.getString(R.string.all_courses));

            // Loaded once here; categories that arrive later do not change the tabs of this
            // adapter.
            categoryItems = categoryViewModel.getCategoryList();

            if (showLiveBatch) {
                for (CourseCategoryItem item : categoryItems) {
                    // Skips "For All" and "My Courses" (any letter case) and any title already
                    // present, so keys and titles stay one-to-one; categories Bank, For All, Bank
                    // give a single Bank tab.
                    if (!item.getExamCategory().equalsIgnoreCase("For All") &&
                            !item.getExamCategory().equalsIgnoreCase("My Courses") &&
                            !tabTitles.contains(item.getExamCategory())) {
                        pageFragments.put(item.getExamCategory(), new ExamCategoryFragment(item.getExamCategory()));
                        tabTitles.add(item.getExamCategory());
                    }
                }

                // Filtering tabs to show
                for (CourseCategoryItem item : categoryItems) {
                    if (!item.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        pageFragments.remove(item.getExamCategory());
                        tabTitles.remove(item.getExamCategory());
                    }
                }
            } else if (showLiveBatch2) {
                for (CourseCategoryItem item : categoryItems) {
                    if (!item.getExamCategory().equalsIgnoreCase("For All") &&
                            !item.getExamCategory().equalsIgnoreCase("My Courses") &&
                            !tabTitles.contains(item.getExamCategory())) {
                        pageFragments.put(item.getExamCategory(), new ExamCategoryFragment(item.getExamCategory()));
                        tabTitles.add(item.getExamCategory());
                    }
                }

                // Filtering tabs to show
                for (CourseCategoryItem item : categoryItems) {
                    if (!item.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        pageFragments.remove(item.getExamCategory());
                        tabTitles.remove(item.getExamCategory());
                    }
                }
            } else {
                // When neither live-batch flag is set, tabs are added with the same rules and no
                // filtering pass follows.
                for (CourseCategoryItem item : categoryItems) {
                    if (!item.getExamCategory().equalsIgnoreCase("For All") &&
                            !item.getExamCategory().equalsIgnoreCase("My Courses") &&
                            !tabTitles.contains(item.getExamCategory())) {
                        pageFragments.put(item.getExamCategory(), new ExamCategoryFragment(item.getExamCategory()));
                        tabTitles.add(item.getExamCategory());
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A title with no fragment in the map throws NullPointerException instead of returning
            // null to the pager.
            return Objects.requireNonNull(pageFragments.get(tabTitles.get(position)));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * Set from the view model in the constructor and read only there.
         */
        public List<CourseCategoryItem> categoryItems;
    }
}
