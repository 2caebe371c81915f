/*
 * Binds an inflated no_data_layout by casting its root to LinearLayout and finding the
 * no_data_text child. getRoot and getLayout return the same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wda.learning.R;

/**
 * Binding of no_data_layout: the layout and its text.
 */
public class NoDataLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView noDataText;

    private NoDataLayoutBinding(LinearLayout rootView, TextView noDataText) {
        this.rootView = rootView;
        this.noDataText = noDataText;
    }

    public static NoDataLayoutBinding bind(View view) {
        // The passed view must be a LinearLayout or the cast throws. findChildViewById returns
        // null when no child has that id, and noDataText then stays null.
        return new NoDataLayoutBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.no_data_text));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public LinearLayout getLayout() {
        return rootView;
    }
}
