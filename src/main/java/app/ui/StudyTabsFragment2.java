/*
 * Shows a two-tab pager for videos and PDFs, opened at the tab given by startTab. onCreateView
 * binds the heading, tab layout and pager by hand, and throws with the id of the first one that is
 * missing. onViewCreated builds the two localized titles and links the tab layout to the pager.
 * The adapter picks the page type by comparing a tab's title with the video string. Both page
 * fragments get this fragment as their host.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.FragmentNewDownloadBinding;
import app.listener.StudyTabsView;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;

public class StudyTabsFragment2 extends BaseFragment implements StudyTabsView {
    public List<String> tabTitles;
    public FragmentNewDownloadBinding binding;
    /**
     * Index of the first tab shown: 0 is the video tab and 1 is the PDF tab.
     */
    public int startTab = 0;

    public StudyTabsFragment2() {
    }

    public StudyTabsFragment2(int startTab) {
        this.startTab = startTab;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_download, null, false);
        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.heading;
        TextView heading = (TextView) ViewBindings.findChildViewById(view, R.id.heading);
        if (heading != null) {
            missingId = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                missingId = R.id.view_pager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (viewPager != null) {
                    binding = new FragmentNewDownloadBinding((LinearLayout) view, heading, tabLayout, viewPager);
                    return binding.getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order here sets page order: the video title at 0, the PDF title at 1.
        tabTitles = new ArrayList<>();
        tabTitles.add(AppUtils.getString(R.string.video));
        tabTitles.add(AppUtils.getString(R.string.pdfs));

        StudyTabsAdapter studyTabsAdapter = new StudyTabsAdapter(getChildFragmentManager());
        ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
        ((ViewPager) binding.viewPager).setAdapter(studyTabsAdapter);
        ((ViewPager) binding.viewPager).setOffscreenPageLimit(2);
        ((ViewPager) binding.viewPager).setCurrentItem(startTab);
    }

    public class StudyTabsAdapter extends FragmentStatePagerAdapter {

        public StudyTabsAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any title other than the video string gets a PDF list, and a new fragment is built
            // on each call.
            return Objects.equals(tabTitles.get(position), AppUtils.getString(R.string.video)) ?
                    new VideoListFragment(StudyTabsFragment2.this) : new PdfListFragment(StudyTabsFragment2.this);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
