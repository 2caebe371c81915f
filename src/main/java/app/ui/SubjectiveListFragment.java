package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers to the subjective tests; a scroll to the bottom shows the next 15.
 */
public class SubjectiveListFragment extends ScrollListFragment {
    public final List<String> list = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This list watches binding.container for scrolls, where the other lists watch
        // binding.scroll.
        binding.container.getViewTreeObserver().addOnScrollChangedListener(new ScrollLoadListener(this));
        // The rows load into list under the key "subjective_answers".
        load("subjective_answers", list);
    }
}
