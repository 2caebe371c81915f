/*
 * Keeps row texts in items, filled by subclasses or through addAll; each row is an item_row view,
 * bound by position to its text.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text of the list screens that ScrollLoadListener serves; a null row is the load-more placeholder, shown
 * greyed as "Loading more…".
 */
public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items = new ArrayList<>();

    public int itemCount() {
        return items.size();
    }

    public void addAll(List<String> rows) {
        // start is taken before adding, so the notified range covers only the new rows: 15 rows
        // plus 15 more notify positions 15 to 29.
        int start = items.size();
        items.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        String text = items.get(position);
        row.setText(text != null ? text : row.getContext().getString(R.string.loading_more));
        // Holders are recycled, so the enabled state is set on every bind; otherwise a row reused
        // after the placeholder would stay disabled.
        row.setEnabled(text != null);
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }
}
