package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.appx.core.model.StudyModel;

import java.util.List;

/**
 * Rows of study material by title; a tap opens the item: a video (type "5") in YoutubePlayerActivity, anything
 * else in PdfViewerActivity (extra "save_flag": saveFlag).
 */
public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<StudyModel> items;
    public final boolean saveFlag;

    public NotesAdapter(Context context, List<StudyModel> items, boolean saveFlag) {
        this.context = context;
        this.items = items;
        this.saveFlag = saveFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudyModel item = items.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context,
                "5".equals(item.getType()) ? YoutubePlayerActivity.class : PdfViewerActivity.class)
                .putExtra("url", item.getLink()).putExtra("title", item.getTitle()).putExtra("save_flag", saveFlag)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
