package app.ui;

import adapters.ExamAdapter;

/**
 * The videos screen's load-more handler: asks the server for the page after the rows shown, until all of the total
 * are there.
 */
public class VideoLoadMoreListener implements ExamAdapter.LoadMoreListener {
    private final CurrentAffairsFragment fragment;

    public VideoLoadMoreListener(CurrentAffairsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ExamAdapter adapter = fragment.adapter;
        // isLoading blocks a second request while one is out. Whatever handles the reply must
        // clear it, or no more pages load.
        if (!adapter.isLoading && adapter.items.size() < fragment.totalCount) {
            adapter.isLoading = true;
            // The offset is the number of rows shown. With 20 rows shown, the request starts at
            // 20.
            fragment.loadExams(adapter.items.size());
        }
    }
}
