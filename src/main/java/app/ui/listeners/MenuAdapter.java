/*
 * Holds only MenuHolder, a view holder that keeps an ItemLayoutBinding and takes that binding's
 * root as its item view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemLayoutBinding;

public class MenuAdapter {

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public final ItemLayoutBinding binding;

        public MenuHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
