/*
 * Hosts a ViewPager of content tabs under a TabLayout and a title. onCreateView binds three
 * required child views by id and throws naming the first one missing; onViewCreated builds the tab
 * titles, requests store categories when online, and attaches a pager adapter that maps each title
 * to a fragment. Titles are assembled by fixed insertions and then pruned by trimTabs using the
 * books, notes and e-books flags from two view models; if that throws, a fallback list is built
 * from the same flags. The tab count, page titles and page fragments all read tabTitles.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.CourseApi;
import bindings.NewCombinedFragmentBinding;
import com.google.gson.Gson;
import logging.AppLogger;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;
import viewmodels.BooksViewModel;
import app.viewmodel.ContentViewModel;

public class StudyTabsFragment extends BaseFragment {


    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ArrayList<String> tabTitles;
    public NewCombinedFragmentBinding binding;
    public Activity activity;

    public TabPagerAdapter pagerAdapter;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public Type listType;

    public ContentViewModel contentViewModel;
    public BooksViewModel booksViewModel;
    public CourseApi repository;

    public StudyTabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_combined_fragment_layout, container, false);
        // missingId tracks the view being looked up, so the exception names the first one absent;
        // e.g. a missing pager reports study_tabs_viewPager's resource name.
        int missingId = R.id.study_tabs;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.study_tabs);
        if (tabs != null) {
            missingId = R.id.study_tabs_viewPager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.study_tabs_viewPager);
            if (pager != null) {
                missingId = com.razorpay.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, com.razorpay.R.id.title);
                if (title != null) {
                    binding = new NewCombinedFragmentBinding((ConstraintLayout) view, tabs, pager, title);
                    return binding.getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        tabLayout = view.findViewById(R.id.study_tabs);
        viewPager = view.findViewById(R.id.study_tabs_viewPager);

        prefs = AppUtils.getPreferences(getActivity());
        prefsEditor = prefs.edit();

        repository = ApiClient.getInstance().getCourseApi();

        tabTitles = new ArrayList<>();


        contentViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        booksViewModel = new ViewModelProvider(this).get(BooksViewModel.class);

        try {
            tabTitles.add("Books");
            tabTitles.add("Books");
            tabTitles.add("Notes");
            tabTitles.add("E-Books");
            tabTitles.add("Syllabus");

            // After these insertions the list holds eight titles: E-Books, Books, Notes, Books,
            // Books, Notes, E-Books, Syllabus.
            tabTitles.add(2, "Books");
            tabTitles.add(1, "Notes");
            tabTitles.add(0, "E-Books");

            trimTabs();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback adds each title whose flag is false, the inverse of trimTabs removing
            // titles whose flag is true; since trimTabs throws whenever any flag is set, this list
            // decides the tabs in that case, and with all three flags set it stays empty.
            tabTitles.clear();

            if (!hasBooks()) {
                tabTitles.add("Books");
            }

            if (!hasNotes()) {
                tabTitles.add("Notes");
            }

            if (!hasEbooks()) {
                tabTitles.add("E-Books");
            }
        }

        // The header shows the books string whatever tabs remain.
        binding.title.setText(getResources().getString(R.string.books));

        listType = new ListTypeProvider(this).getType();

        // A missing key passes null to Gson, which then returns null.
        List list = new Gson().fromJson(prefs.getString("STORE_LIST_DATA", null), listType);

        if (list != null) {
            AppLogger.log("true");
        }

        // Without a network only a toast is shown; the pager is set up either way.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            repository.getCategories().enqueue(new StoreListCallback(this));
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page but the visible one alive: 3 tabs give a limit of 2, while 0 or 1 tab
        // gives 1.
        int limit = (pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        viewPager.setOffscreenPageLimit(limit);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Removes titles from the eight-entry list one first occurrence at a time, then cuts it down
     * from index 3. It completes only when no flag is set, leaving E-Books, Notes, Books; with any
     * flag set the limit is below 3, and once three titles remain remove(3) throws
     * IndexOutOfBoundsException, sending onViewCreated to its fallback.
     */
    public final void trimTabs() {
        // Removes only the first "Books", unconditionally.
        tabTitles.remove("Books");

        if (hasBooks()) {
            tabTitles.remove("Books");
        }

        if (hasNotes()) {
            tabTitles.remove("Notes");
        }

        if (hasEbooks()) {
            tabTitles.remove("E-Books");
        }

        tabTitles.remove("Syllabus");

        // Drop tabs from index 3 until the count fits 3 minus the enabled sections
        while (true) {
            int availableSpace = 0;

            if (hasBooks()) {
                availableSpace += 1;
            }

            if (hasNotes()) {
                availableSpace += 1;
            }

            if (hasEbooks()) {
                availableSpace += 1;
            }

            if (tabTitles.size() <= 3 - availableSpace) {
                break;
            }

            // Always index 3, so the first three titles are the ones kept.
            tabTitles.remove(3);
        }
    }

    public final boolean hasEbooks() {
        // Logs the flag, then asks the view model again for the value it returns.
        String ebookStatus = String.valueOf(contentViewModel.isEbooksEnabled());
        AppLogger.log(ebookStatus);
        return contentViewModel.isEbooksEnabled();
    }

    public final boolean hasNotes() {
        String notesStatus = String.valueOf(contentViewModel.isNotesEnabled());
        AppLogger.log(notesStatus);
        return contentViewModel.isNotesEnabled();
    }

    public final boolean hasBooks() {
        String booksStatus = String.valueOf(booksViewModel.isBooksEnabled());
        AppLogger.log(booksStatus);
        return booksViewModel.isBooksEnabled();
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the others
     * stay at STARTED.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Reads tabTitles live, so count and titles follow the list's current contents.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Matching ignores case. The second "Books" branch is never reached, and "E-Books" and
            // any unknown title fall through to EBookFragment.
            String title = tabTitles.get(position);

            if (title.equalsIgnoreCase("Notes")) {
                return new ClassNotesFragment();
            } else if (title.equalsIgnoreCase("Syllabus")) {
                return new SyllabusFragment();
            } else if (title.equalsIgnoreCase("Books")) {
                return new BooksFragment();
            } else if (title.equalsIgnoreCase("Books")) {
                return new BooksFragment();
            }

            return new EBookFragment();
        }
    }
}
