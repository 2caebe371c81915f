/*
 * Holds a root layout and its tab and pager views, all handed in by the caller. getRoot returns
 * the root LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_new_download: a heading over tabs and their pager.
 */
public class FragmentNewDownloadBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Both are typed as plain View, so callers must cast them to the tab or pager class they use.
     */
    public final View tabLayout;
    public final View viewPager;

    public FragmentNewDownloadBinding(LinearLayout rootView, TextView heading, View tabLayout, View viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
