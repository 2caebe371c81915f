package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.SectionModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.wda.learning.R;

import java.util.ArrayList;

import app.databinding.ItemSectionBinding;

/**
 * One row per section: its title, then its exams with their number of videos.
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
        return new ViewHolder(ItemSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SectionModel section = sections.get(position);
        holder.binding.sectionTitle.setText(section.title);
        StringBuilder exams = new StringBuilder();
        for (YoutubeClassExamListModel exam : section.exams) {
            exams.append(exams.length() > 0 ? "\n" : "")
                    .append(context.getString(R.string.exam_videos, exam.getExam_name(), exam.getTotalvideos()));
        }
        holder.binding.actionView.setText(exams);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSectionBinding binding;

        public ViewHolder(ItemSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
