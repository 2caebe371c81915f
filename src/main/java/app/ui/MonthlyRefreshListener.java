package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the monthly list on a pull to refresh.
 */
public final class MonthlyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MonthlyFragment fragment;

    public MonthlyRefreshListener(MonthlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Every pull reloads the list. This listener never stops the refresh spinner itself.
        fragment.loadMonthlyCourses();
    }
}
