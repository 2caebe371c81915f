package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// A row of a video that is not live yet.
public class LiveVideoHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public LiveVideoHolder(View itemView) {
        super(itemView);
        // The context is taken from the row, so the holder needs no adapter.
        context = itemView.getContext();
    }
}
