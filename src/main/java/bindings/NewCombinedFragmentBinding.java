package bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of new_combined_fragment_layout: a title over tabs and their pager.
 */
public class NewCombinedFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TabLayout tabs;
    public final ViewPager pager;
    public final TextView title;

    public NewCombinedFragmentBinding(ConstraintLayout rootView, TabLayout tabs, ViewPager pager, TextView title) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
