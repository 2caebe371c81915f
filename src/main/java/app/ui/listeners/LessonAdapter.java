/*
 * Holds only LessonViewHolder, a view holder that keeps a separate button view of its row, given
 * by the caller.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LessonAdapter {

    public static class LessonViewHolder extends RecyclerView.ViewHolder {
        public final View itemButton;

        public LessonViewHolder(View itemView, View itemButton) {
            super(itemView);
            this.itemButton = itemButton;
        }
    }
}
