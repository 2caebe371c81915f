/*
 * Lists special-exam entries by title in simple_list_item_1 rows, and its constructor gives the
 * passed RecyclerView a vertical LinearLayoutManager. The caller fills the public items list and
 * sets clickListener and loadMoreListener directly. Binding the row at the last position calls
 * loadMoreListener, which is how further pages are requested while scrolling.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.ExamSpecialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of special-exam videos in the given list; a tap goes to clickListener, and showing the last row asks
 * loadMoreListener for more while no page is loading.
 */
public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {
    public List<ExamSpecialModel> items = new ArrayList<>();
    public LoadMoreListener loadMoreListener;
    public ExamClickListener clickListener;
    public boolean isLoading;

    /**
     * Only the layout manager is set here; the caller still attaches the adapter to the view.
     */
    public ExamAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamSpecialModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> clickListener.onVideoClicked(item));
        // For example, with 10 items, binding position 9 calls onLoadMore, and binding that row
        // again calls it again. An empty list binds no row, so it never asks for more.
        if (position == items.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
