/*
 * Inflates the tab binding and gives its pager a two-page FragmentPagerAdapter on the child
 * fragment manager, with DailyCaFragment at position 0, MonthlyFragment at 1 and titles from
 * string resources. Taps on the firstPage view go to a MultiClickListener on this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wda.learning.R;

import app.ui.listeners.MultiClickListener;
import databinding.FragmentTabsBinding;

/**
 * The current affairs in two pages, Daily and Monthly; the button returns to the first page.
 */
public class TabsFragment extends BaseFragment {
    public FragmentTabsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabsBinding.inflate(inflater, container);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
        // stays at most started.
        binding.pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Every position but 0 yields the monthly page, which matches the count of 2.
                return position == 0 ? new DailyCaFragment() : new MonthlyFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.daily_title_in_current_affairs : R.string.monthly_title_in_current_affairs);
            }
        });
        binding.firstPage.setOnClickListener(new MultiClickListener(this));
        return binding.getRoot();
    }
}
