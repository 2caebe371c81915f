package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appx.core.model.SectionModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.wda.learning.R;

import java.util.ArrayList;

/**
 * One row per section: its title, then a line per exam with its number of videos.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<SectionModel> sections;

    public SectionAdapter(Context context, ArrayList<SectionModel> sections) {
        this.context = context;
        this.sections = sections;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder(sections.get(position).title);
        for (YoutubeClassExamListModel exam : sections.get(position).exams) {
            text.append('\n').append(context.getString(R.string.exam_videos, exam.getExam_name(), exam.getTotalvideos()));
        }
        holder.binding.actionView.setText(text);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public ViewHolder(TextView row) {
            super(row);
            binding = new Binding(row);
        }
    }

    // A row's binding: its one text view is its action view.
    public static class Binding implements ViewBinding {
        public final TextView actionView;

        public Binding(TextView actionView) {
            this.actionView = actionView;
        }

        @NonNull
        @Override
        public TextView getRoot() {
            return actionView;
        }
    }
}
