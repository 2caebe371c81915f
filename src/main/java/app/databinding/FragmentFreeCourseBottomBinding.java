package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_free_course_bottom: a title, the list and the layout shown when it has no items.
 */
public class FragmentFreeCourseBottomBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final View list;
    public final View noItemsLayout;
    public final View title;

    /**
     * Stores the views as passed. Nothing is looked up here, so whatever the caller supplies, null
     * included, is what the fields hold.
     */
    public FragmentFreeCourseBottomBinding(NestedScrollView rootView, View list, View noItemsLayout, View title) {
        this.rootView = rootView;
        this.list = list;
        this.noItemsLayout = noItemsLayout;
        this.title = title;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
