package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.QuizQuestionsModel;
import com.wda.learning.R;

import java.util.List;

import app.databinding.CardBinding;
import app.util.ClickCounter;

/**
 * Rows of a quiz's questions, each with the right answer and its solution, shown and hidden by a tap on the row; no
 * rows for a null list.
 */
public class QuizSolutionsAdapter extends RecyclerView.Adapter<QuizSolutionsAdapter.ViewHolder> implements ClickCounter {
    public final FragmentActivity activity;
    public final List<QuizQuestionsModel> questions;

    public QuizSolutionsAdapter(FragmentActivity activity, List<QuizQuestionsModel> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's two-line row: text1 holds the question and text2 holds the answer and
        // solution.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
        // A tap on the shown solution hides it again, as a tap on its row does.
        holder.solution.setOnClickListener(new MultiClickListener(new CardBinding(holder.itemView), this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizQuestionsModel question = questions.get(position);
        holder.question.setText(question.getQuestion());
        // Example: the formatted answer line, then the solution on the next line.
        holder.solution.setText(activity.getString(R.string.quiz_answer, question.getAnswer()) + "\n" + question.getSolution());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never runs on it.
        return questions == null ? 0 : questions.size();
    }

    public static class ViewHolder extends ToggleAdapter.ToggleHolder {
        public TextView question;
        public TextView solution;

        public ViewHolder(View itemView) {
            // text2, the solution, is the view that the row's tap shows and hides.
            super(itemView, itemView.findViewById(android.R.id.text2));
            question = itemView.findViewById(android.R.id.text1);
            solution = itemView.findViewById(android.R.id.text2);
            // The solution starts hidden. onBindViewHolder does not set its visibility, so a
            // reused row keeps the state it last had.
            solution.setVisibility(View.GONE);
            itemView.setOnClickListener(new MultiClickListener(this));
        }
    }
}
