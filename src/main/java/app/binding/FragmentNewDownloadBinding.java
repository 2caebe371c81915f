package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_new_download: a heading over tabs and their pager.
 */
public class FragmentNewDownloadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView heading;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentNewDownloadBinding(LinearLayout rootView, TextView heading, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.heading = heading;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
