/*
 * Shows a doubt's replies as rows of item_doubt_comment, reading each reply by position from the
 * comments list. The adapter keeps the list it was given, not a copy. onCreateViewHolder inflates
 * a row, and ViewHolder looks up its five views once. onBindViewHolder fills those views for the
 * reply at that position and wires the delete view to the listener with that reply's id.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.DoubtCommentDataModel;
import com.bumptech.glide.Glide;
import com.wda.learning.R;

import java.util.List;

import utils.AppUtils;

/**
 * The replies to a doubt: author, time, text and image; each row's delete button goes to the listener.
 */
public class DoubtCommentAdapter extends RecyclerView.Adapter<DoubtCommentAdapter.ViewHolder> {
    /**
     * Both getItemCount and onBindViewHolder read this list. If it changes without the adapter
     * being notified, a bind can ask for a position past its end.
     */
    public List<DoubtCommentDataModel> comments;
    public Listener listener;

    public DoubtCommentAdapter(List<DoubtCommentDataModel> comments, Listener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    public interface Listener {
        void onDeleteComment(String commentId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doubt_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoubtCommentDataModel comment = comments.get(position);
        holder.userName.setText(comment.getUserName());
        holder.time.setText(AppUtils.formatDateTime(comment.getDatetime()));
        holder.comment.setText(comment.getComment());
        // Visibility is set on every bind because a recycled row keeps the previous reply's
        // visibility. A blank image gives GONE and any other value gives VISIBLE.
        holder.image.setVisibility(AppUtils.isBlank(comment.getImage()) ? View.GONE : View.VISIBLE);
        // Glide loads only when there is an image. A row that turns blank may keep its old
        // drawable, but the line above has already hidden it.
        if (!AppUtils.isBlank(comment.getImage())) {
            Glide.with(holder.image).load(comment.getImage()).into(holder.image);
        }
        // The lambda captures this reply, so a tap reports the id of the reply bound to the row
        // most recently.
        holder.delete.setOnClickListener(v -> listener.onDeleteComment(comment.getId()));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView time;
        public TextView comment;
        public ImageView image;
        public View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.comment_user_name);
            time = itemView.findViewById(R.id.comment_time);
            comment = itemView.findViewById(R.id.comment_text);
            image = itemView.findViewById(R.id.comment_image);
            delete = itemView.findViewById(R.id.comment_delete);
        }
    }
}
