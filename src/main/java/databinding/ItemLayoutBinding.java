/*
 * Wraps a list row whose root view is a single TextView, made either by inflating item_row or by
 * casting a row view that already exists. The root and the text field are the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wda.learning.R;

/**
 * View binding of item_row, a list row whose layout is its one text.
 */
public class ItemLayoutBinding implements ViewBinding {
    public final TextView itemLayout;

    private ItemLayoutBinding(TextView itemLayout) {
        this.itemLayout = itemLayout;
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attach leaves adding the row to the parent to the caller, as a
        // RecyclerView adapter needs.
        return new ItemLayoutBinding((TextView) inflater.inflate(R.layout.item_row, parent, false));
    }

    public static ItemLayoutBinding bind(View view) {
        return new ItemLayoutBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return itemLayout;
    }
}
