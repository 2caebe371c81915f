package app.ui;

import java.util.List;

/**
 * Ends a load-more placeholder that ScrollLoadListener posted: drops the placeholder (null) row and shows the next
 * rows of the screen's list.
 */
public final class NextRowsTask implements Runnable {
    private final ScrollListFragment fragment;
    private final List<String> rows;

    public NextRowsTask(HistoryFragment fragment) {
        this(fragment, fragment.list);
    }

    public NextRowsTask(ResultsFragment fragment) {
        this(fragment, fragment.list);
    }

    public NextRowsTask(SubjectiveTestFragment fragment) {
        this(fragment, fragment.items);
    }

    private NextRowsTask(ScrollListFragment fragment, List<String> rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void run() {
        // The placeholder must be the last row and go first, because showNextRows starts at
        // itemCount(). Left in, it would make one real row be skipped.
        fragment.adapter.items.remove(fragment.adapter.itemCount() - 1);
        // After removal, itemCount equals the removed position: 16 rows, remove index 15, notify
        // 15.
        fragment.adapter.notifyItemRemoved(fragment.adapter.itemCount());
        fragment.showNextRows(rows);
        // Cleared last, so another scroll can post a new placeholder.
        fragment.loadingMore = false;
    }
}
