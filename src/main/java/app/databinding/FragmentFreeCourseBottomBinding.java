package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_free_course_bottom: a title, the list and the layout shown when it has no items.
 */
public class FragmentFreeCourseBottomBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final RecyclerView list;
    public final LinearLayout noItemsLayout;
    public final TextView title;

    public FragmentFreeCourseBottomBinding(NestedScrollView rootView, RecyclerView list, LinearLayout noItemsLayout, TextView title) {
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
