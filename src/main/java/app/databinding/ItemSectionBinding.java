package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wda.learning.R;

/**
 * Binding of item_section: a section's title and, as its action view, its exams.
 */
public class ItemSectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView sectionTitle;
    public final TextView actionView;

    private ItemSectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        sectionTitle = ViewBindings.findChildViewById(rootView, R.id.section_title);
        actionView = ViewBindings.findChildViewById(rootView, R.id.action_view);
    }

    public static ItemSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemSectionBinding((LinearLayout) inflater.inflate(R.layout.item_section, parent, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
