package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.SectionModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.wda.learning.R;

import java.util.ArrayList;

import app.databinding.RowBinding;
import app.util.ClickFilter;

/**
 * One row per section: its title, and below it, shown and hidden by a tap on the title, a line per exam with its
 * number of videos.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> implements ClickFilter {
    public final Context context;
    public final ArrayList<SectionModel> sections;

    public SectionAdapter(Context context, ArrayList<SectionModel> sections) {
        this.context = context;
        this.sections = sections;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with its parent's context.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false));
        // A tap on the shown exams folds the section again, as a tap on its title does.
        holder.expandableView.setOnClickListener(new MultiClickListener(new RowBinding(holder.headerText), this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The section title is set through the binding, whose root is the title view.
        holder.binding.actionView.setText(sections.get(position).title);
        // Exams are joined with a newline between them and none before the first. A section with
        // no exams gets empty text.
        StringBuilder text = new StringBuilder();
        for (YoutubeClassExamListModel exam : sections.get(position).exams) {
            text.append(text.length() > 0 ? "\n" : "").append(context.getString(R.string.exam_videos, exam.getExam_name(), exam.getTotalvideos()));
        }
        ((TextView) holder.expandableView).setText(text);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class ViewHolder extends ExpandAdapter.ExpandHolder {
        public final Binding binding;

        public ViewHolder(View row) {
            // Both views come from item_section: section_exams is hidden and shown, and
            // section_title is tapped.
            super(row, row.findViewById(R.id.section_exams), row.findViewById(R.id.section_title));
            // The binding wraps the header title, which the holder's super constructor has already
            // set.
            binding = new Binding(headerText);
            // The listener is given the holder, which holds both the title and the part it folds.
            headerText.setOnClickListener(new MultiClickListener(this));
            // A tap beside the title does what a tap on it does.
            row.setOnClickListener(new ClickRouter(this));
        }
    }

    // A row's binding: its title is its action view.
    public static class Binding implements ViewBinding {
        public final TextView actionView;

        /**
         * The title view is both the action view and the root.
         */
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
