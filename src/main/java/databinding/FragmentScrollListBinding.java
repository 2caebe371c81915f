/*
 * Inflates fragment_scroll_list under a given parent without attaching it, and exposes its scroll
 * view and the list inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wda.learning.R;

/**
 * View binding of fragment_scroll_list: the scroll view (scroll, also named container: the scrolling container) and
 * the list inside it.
 */
public final class FragmentScrollListBinding implements ViewBinding {
    public final NestedScrollView scroll;
    public final NestedScrollView container;
    public final RecyclerView list;

    private FragmentScrollListBinding(NestedScrollView scroll) {
        this.scroll = scroll;
        // container and scroll are the same object, so anything done through either name acts on
        // the one view.
        this.container = scroll;
        this.list = scroll.findViewById(R.id.list);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return scroll;
    }

    public static FragmentScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params here, so the caller still adds the root. The cast
        // fails if the root is not a NestedScrollView.
        return new FragmentScrollListBinding((NestedScrollView) inflater.inflate(R.layout.fragment_scroll_list, parent, false));
    }
}
