package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.PagedListViewModel;

/**
 * The practice sets, which the server hands out a page at a time; a scroll to the bottom asks for the next page.
 */
public class PagedListFragment extends ScrollListFragment {
    public PagedListViewModel loader;
    // True while a page is on its way.
    public boolean loading;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader = new ViewModelProvider(this).get(PagedListViewModel.class);
        // The listener watches the scroll view, not the list.
        binding.scroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollLoadListener(this));
        // Set before the first request, so a scroll in the meantime sees a page already on its
        // way.
        loading = true;
        // Pages start at 0.
        loader.loadMore(this, 0);
    }
}
