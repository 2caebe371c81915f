/*
 * Holds only ExpandHolder, a view holder that keeps, beside its item view, the header text and the
 * view it shows or hides; SectionAdapter's holder extends it with its section's views.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// Expandable sections: a header whose tap shows or hides the section.
public class ExpandAdapter {

    public static class ExpandHolder extends RecyclerView.ViewHolder {
        public final View expandableView;
        public final TextView headerText;

        public ExpandHolder(View itemView, View expandableView, TextView headerText) {
            super(itemView);
            this.expandableView = expandableView;
            this.headerText = headerText;
        }
    }
}
