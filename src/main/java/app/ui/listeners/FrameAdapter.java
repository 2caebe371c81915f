package app.ui.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemLayoutBinding;

// Rows of recorded videos: the holder's row, and a part of a row with the adapter it belongs to.
public class FrameAdapter {
    /**
     * Set by the adapter that owns this one.
     */
    public Activity activity;

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public final ItemLayoutBinding binding;

        public FrameHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each instance keeps its FrameAdapter, so a handler given it can reach that adapter's
     * activity.
     */
    public class FrameInner {
        public final FrameAdapter outer = FrameAdapter.this;
    }
}
