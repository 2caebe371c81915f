package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.LiveVideoModel;
import com.wda.learning.R;

import java.util.List;

import app.databinding.RowBinding;
import app.ui.TimeTableVideoFragment;
import databinding.ItemLayoutBinding;
import utils.AppUtils;

/**
 * The timetable's classes; a tap chooses a live class, or a recorded one's recording, and on another one tells that
 * it is not live.
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {
    public final Activity activity;
    private final List<LiveVideoModel> videos;
    private final TimeTableVideoFragment listener;
    private final FrameAdapter frames = new FrameAdapter();

    public LiveAdapter(Activity activity, List<LiveVideoModel> videos, TimeTableVideoFragment listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
        // The frame adapter shares this activity, for the handlers built from it.
        frames.activity = activity;
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = activity.getLayoutInflater().inflate(R.layout.item_live, parent, false);
        return new LiveViewHolder(row, ItemLayoutBinding.bind(row.findViewById(R.id.item_layout)));
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, int position) {
        LiveVideoModel video = videos.get(position);
        // Only app status "1" counts as live. Every other status is labelled as recorded.
        boolean live = "1".equals(video.getAppStatus());
        // Example text: the title, then on a second line the formatted time, a comma and the
        // label.
        holder.binding.itemLayout.setText(video.getTitle() + "\n" + AppUtils.formatDateTime(video.getTime()) + ", "
                + activity.getString(live ? R.string.live : R.string.recorded));
        // The row passes its taps on to the class's text; a recorded class's row without its recording tells that it
        // is not live.
        holder.itemView.setOnClickListener(!"2".equals(video.getAppStatus()) ? new MultiClickListener(holder)
                : video.getRecord() != null ? new MultiClickListener(new FrameAdapter.FrameHolder(holder.binding))
                : new MultiClickListener(frames.new FrameInner()));
        // A class that is neither live nor recorded tells so, on its text and on its arrow.
        boolean notLive = !live && video.getRecord() == null;
        ((ViewGroup) holder.itemView).getChildAt(1).setOnClickListener(notLive
                ? new MultiClickListener(new LiveVideoHolder(holder.itemView)) : new MultiClickListener(new RowBinding(holder.itemView)));
        // A class that is live or has a recording saves itself when its text is tapped. Live takes
        // priority over the recording.
        holder.binding.itemLayout.setOnClickListener(notLive
                ? new MultiClickListener(new LiveInner()) : v -> {
            if (live) {
                listener.saveSelectedLiveVideo(video);
            } else {
                listener.saveSelectedRecord(video.getRecord());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        public final ItemLayoutBinding binding;

        public LiveViewHolder(View row, ItemLayoutBinding binding) {
            super(row);
            this.binding = binding;
        }
    }

    public class LiveInner {
        /**
         * Each instance keeps its LiveAdapter, for the handler it is given to.
         */
        public final LiveAdapter outer = LiveAdapter.this;
    }
}
