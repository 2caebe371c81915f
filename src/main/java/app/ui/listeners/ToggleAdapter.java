/*
 * A RecyclerView row holder that keeps, beside the row's own view, a second details view handed in
 * by whoever creates the row.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ToggleAdapter {

    public static class ToggleHolder extends RecyclerView.ViewHolder {
        public final View detailsView;

        public ToggleHolder(View itemView, View detailsView) {
            super(itemView);
            this.detailsView = detailsView;
        }
    }
}
