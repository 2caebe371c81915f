/*
 * A RecyclerView row holder that keeps, beside the row's own view, a button view handed in by
 * whoever creates the row.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnitAdapter {

    public static class UnitHolder extends RecyclerView.ViewHolder {
        public final View itemButton;

        public UnitHolder(View itemView, View itemButton) {
            super(itemView);
            this.itemButton = itemButton;
        }
    }
}
