/*
 * Lists study material by title and picks one of two row holders by type. Items of type "5" get
 * view type 1 and a LessonAdapter.LessonViewHolder; all others get view type 0 and a
 * UnitAdapter.UnitHolder. Both kinds inflate item_lesson and attach MultiClickListener objects to
 * the row and its text1 title when the row is created. onBindViewHolder sets the title and makes
 * the play button start an activity, passing the item's link, its title and saveFlag as extras.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.appx.core.model.StudyModel;
import com.wda.learning.R;

import java.util.List;

import app.databinding.ButtonBinding;
import app.databinding.CardBinding;
import app.ui.listeners.LessonAdapter;
import app.ui.listeners.MultiClickListener;
import app.ui.listeners.UnitAdapter;
import app.util.ClickFilter;

/**
 * Rows of study material by title; a tap on a row, its title or its button opens the item: a video (type "5") in
 * YoutubePlayerActivity, anything else in PdfViewerActivity (extra "save_flag": saveFlag).
 */
public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClickFilter {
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
        View row = LayoutInflater.from(context).inflate(R.layout.item_lesson, parent, false);
        Button button = row.findViewById(R.id.play);
        // getItemViewType returns 1 only for type "5", so only those items reach this branch.
        // Their button keeps the text set in the layout.
        if (viewType == 1) {
            LessonAdapter.LessonViewHolder lesson = new LessonAdapter.LessonViewHolder(row, button);
            row.setOnClickListener(new MultiClickListener(lesson));
            row.findViewById(android.R.id.text1).setOnClickListener(new MultiClickListener(new ButtonBinding(button)));
            return lesson;
        }
        // Holders are reused only within one view type, so this label, set once at creation, never
        // has to be reset on bind.
        button.setText(R.string.open);
        UnitAdapter.UnitHolder unit = new UnitAdapter.UnitHolder(row, button);
        row.setOnClickListener(new MultiClickListener(unit));
        row.findViewById(android.R.id.text1).setOnClickListener(new MultiClickListener(new CardBinding(row), this));
        return unit;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudyModel item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
        // The target follows the same type test as getItemViewType. For example, type "5" opens
        // YoutubePlayerActivity and type "3" opens PdfViewerActivity. The listener is set again on
        // each bind so that a recycled row opens its current item.
        holder.itemView.findViewById(R.id.play).setOnClickListener(v -> context.startActivity(new Intent(context,
                "5".equals(item.getType()) ? YoutubePlayerActivity.class : PdfViewerActivity.class)
                .putExtra("url", item.getLink()).putExtra("title", item.getTitle()).putExtra("save_flag", saveFlag)));
    }

    @Override
    public int getItemViewType(int position) {
        return "5".equals(items.get(position).getType()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
