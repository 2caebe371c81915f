/*
 * Holds a tabbed screen's root ConstraintLayout and its title text view, handing the root back
 * through getRoot.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of new_combined_fragment_layout: a title over tabs and their pager.
 */
public class NewCombinedFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;

    public NewCombinedFragmentBinding(ConstraintLayout rootView, View tabs, View pager, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The return type is the ConstraintLayout itself, so callers need no cast for
        // layout-specific calls.
        return rootView;
    }
}
