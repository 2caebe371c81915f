/*
 * Forwards each swipe-to-refresh gesture to the given TimeTableVideoFragment's refresh method,
 * holding no other state.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TimeTableRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TimeTableVideoFragment fragment;

    public TimeTableRefreshListener(TimeTableVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
