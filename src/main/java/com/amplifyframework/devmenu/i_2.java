package com.amplifyframework.devmenu;

import adapters.ExamAdapter;
import app.ui.CurrentAffairsFragment;

/**
 * The videos screen's load-more handler: asks the server for the page after the rows shown, until all of the total
 * are there.
 */
public class i_2 implements ExamAdapter.LoadMoreListener {
    private final CurrentAffairsFragment fragment;

    public i_2(CurrentAffairsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ExamAdapter adapter = fragment.adapter;
        if (!adapter.isLoading && adapter.items.size() < fragment.totalCount) {
            adapter.isLoading = true;
            fragment.loadExams(adapter.items.size());
        }
    }
}
