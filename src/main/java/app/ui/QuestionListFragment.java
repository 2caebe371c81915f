/*
 * All question rows are fetched from the server's "questions" list into list. A ScrollLoadListener
 * watching the container's scrolling reveals more of them.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions; a scroll to the bottom shows the next 15.
 */
public class QuestionListFragment extends ScrollListFragment {
    /**
     * Holds every fetched row; the adapter shows only the part revealed so far.
     */
    public final List<String> list = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.container.getViewTreeObserver().addOnScrollChangedListener(new ScrollLoadListener(this));
        load("questions", list);
    }
}
