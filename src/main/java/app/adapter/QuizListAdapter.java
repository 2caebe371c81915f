/*
 * Shows quiz titles in item_live rows from the public items list, which the caller fills. At bind
 * time, each title view gets a listener that calls listener.onQuizTitleClick and then
 * titleListener.saveCurrentQuiz with the bound quiz, in that order. At creation, the row itself
 * gets a ClickRouter around a QuizAdapter.ViewHolder whose ItemLayoutBinding is bound to that
 * title view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.QuizTitleModel;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import adapters.QuizAdapter;
import app.listener.QuizTitleListener;
import databinding.ItemLayoutBinding;

/**
 * Rows of quiz titles; a tap goes to both listeners: the click, then the saving of the quiz as the current one.
 */
public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ViewHolder> {
    public List<QuizTitleModel> items = new ArrayList<>();
    public final QuizListListener listener;
    public final QuizTitleListener titleListener;

    public QuizListAdapter(QuizListListener listener, QuizTitleListener titleListener) {
        this.listener = listener;
        this.titleListener = titleListener;
    }

    public interface QuizListListener {
        void onQuizTitleClick(@NonNull QuizTitleModel quizModel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false));
        // The row passes its taps on to the title.
        holder.itemView.setOnClickListener(new ClickRouter(new QuizAdapter.ViewHolder(ItemLayoutBinding.bind(holder.title))));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizTitleModel quiz = items.get(position);
        holder.title.setText(quiz.getTitle());
        // The lambda captures this position's quiz, and it is reassigned on each bind so a
        // recycled row reports its current quiz.
        holder.title.setOnClickListener(v -> {
            listener.onQuizTitleClick(quiz);
            titleListener.saveCurrentQuiz(quiz);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title is the view with id item_layout. onCreateViewHolder also passes this same
            // view to ItemLayoutBinding.bind, so both must agree on it.
            title = itemView.findViewById(R.id.item_layout);
        }
    }
}
