package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjective tests; a scroll to the bottom shows a placeholder row, then the next rows.
 */
public class SubjectiveTestFragment extends ScrollListFragment {
    public final List<String> items = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener is added before the first load.
        binding.scroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollLoadListener(this));
        // The rows load into items under the key "subjective_tests".
        load("subjective_tests", items);
    }
}
