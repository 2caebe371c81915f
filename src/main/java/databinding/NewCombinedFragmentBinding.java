/*
 * Inflates new_combined_fragment under a LinearLayout root and looks up its heading, tab strip and
 * pager by id once, in the constructor. Callers read the three public fields and add getRoot to
 * whatever hosts the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

/**
 * Binding of new_combined_fragment: a heading over tabs and their pager.
 */
public class NewCombinedFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView jobsHeading;
    public final TabLayout jobsTabs;
    public final ViewPager jobsPager;

    private NewCombinedFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findChildViewById searches the root's whole subtree and returns null for an id the
        // layout lacks, so any of the three fields can be null.
        jobsHeading = ViewBindings.findChildViewById(rootView, R.id.jobs_heading);
        jobsTabs = ViewBindings.findChildViewById(rootView, R.id.jobs_tabs);
        jobsPager = ViewBindings.findChildViewById(rootView, R.id.jobs_pager);
    }

    public static NewCombinedFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's XML layout params are not applied until the view is
        // added somewhere.
        return new NewCombinedFragmentBinding((LinearLayout) inflater.inflate(R.layout.new_combined_fragment, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
