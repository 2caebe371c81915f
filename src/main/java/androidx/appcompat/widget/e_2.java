package androidx.appcompat.widget;

import java.util.List;

import app.ui.HistoryFragment;
import app.ui.ResultsFragment;
import app.ui.ScrollListFragment;
import app.ui.SubjectiveTestFragment;

/**
 * Ends a load-more placeholder that ScrollLoadListener posted: drops the placeholder (null) row and shows the next
 * rows of the screen's list.
 */
public final class e_2 implements Runnable {
    private final ScrollListFragment fragment;
    private final List<String> rows;

    public e_2(HistoryFragment fragment) {
        this(fragment, fragment.list);
    }

    public e_2(ResultsFragment fragment) {
        this(fragment, fragment.list);
    }

    public e_2(SubjectiveTestFragment fragment) {
        this(fragment, fragment.items);
    }

    private e_2(ScrollListFragment fragment, List<String> rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void run() {
        fragment.adapter.items.remove(fragment.adapter.itemCount() - 1);
        fragment.adapter.notifyItemRemoved(fragment.adapter.itemCount());
        fragment.showNextRows(rows);
        fragment.loadingMore = false;
    }
}
