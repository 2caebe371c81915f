/*
 * Holds the views of the course quiz screen, all set once in the constructor: a LinearLayout root,
 * the nested binding of its no-data layout and the quiz RecyclerView. getRoot returns the
 * LinearLayout type, so callers need no cast.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.NoDataLayoutBinding;

/**
 * Binding of fragment_course_quiz: the "No Quizzes" layout and the quiz list.
 */
public class FragmentCourseQuizBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A nested binding rather than a View, so its views are reached through that binding's own
     * fields.
     */
    public final NoDataLayoutBinding noDataLayout;
    public final RecyclerView quizListRecycler;

    public FragmentCourseQuizBinding(LinearLayout rootView, NoDataLayoutBinding noDataLayout, RecyclerView quizListRecycler,
                                     int variant) {
        this.rootView = rootView;
        this.noDataLayout = noDataLayout;
        this.quizListRecycler = quizListRecycler;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
