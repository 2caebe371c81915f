package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizTitleModel;

import java.util.ArrayList;
import java.util.List;

import app.listener.QuizTitleListener;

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
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizTitleModel quiz = items.get(position);
        holder.title.setText(quiz.getTitle());
        holder.itemView.setOnClickListener(v -> {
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
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
