/*
 * Watches scroll changes and, when the host's last child sits exactly at the bottom of the visible
 * area, loads more rows for one of seven host fragment types chosen by `kind`. There are three
 * ways of loading. The paged list asks its loader for the next page, guarded by its `loading`
 * flag. The history, results and subjective test screens add a null placeholder row, set
 * `loadingMore` and post a NextRowsTask one second later. The question list, subjective list and
 * scrollable section append up to 15 more entries from their in-memory list straight into the
 * adapter. Nothing in this class clears `loading` or `loadingMore`, so further loads in those
 * branches wait until the fragment resets them.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

// Loads more items once the host's scroll view reaches its bottom; `kind` selects the host screen.
class ScrollLoadListener private constructor(val kind: Int, val host: Any) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        when (kind) {
            K_PAGED_LIST -> {
                val f = host as PagedListFragment
                val nestedScrollView = f.binding.scroll as NestedScrollView
                // The last child is taken as the scrolled content; its bottom minus the viewport
                // bottom (height plus scrollY) is the distance left, e.g. bottom 2400, height 800,
                // scrollY 1600 gives 0.
                val view = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
                val diff = view.bottom - (nestedScrollView.height + nestedScrollView.scrollY)
                // Exact equality is required, so the load starts only when the scroll lands on the
                // very end. The flag blocks the repeated callbacks that follow from sending a
                // second request.
                if (diff == 0 && !f.loading) {
                    f.loading = true
                    // The current adapter count is passed as the offset where the next page
                    // starts.
                    f.loader.loadMore(f, f.adapter.itemCount())
                }
            }
            K_HISTORY -> {
                val f = host as HistoryFragment
                val container = f.binding.container
                val lastChild = container.getChildAt(container.childCount - 1)
                val bottom = lastChild.bottom - (f.binding.container.height + f.binding.container.scrollY)
                if (bottom == 0 && !f.loadingMore) {
                    try {
                        // Equal counts mean every entry of `list` is already shown, so no
                        // placeholder is added and nothing is posted.
                        if (f.adapter.itemCount() != f.list.size) {
                            // A null entry is appended as a placeholder row and loadingMore is
                            // set, so only one placeholder exists until the posted NextRowsTask(f) runs
                            // about one second later on the main thread.
                            f.adapter.items.add(null)
                            f.adapter.notifyItemInserted(f.adapter.itemCount() - 1)
                            f.loadingMore = true
                            Handler(Looper.getMainLooper()).postDelayed(NextRowsTask(f), 1000)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            K_RESULTS -> {
                val f = host as ResultsFragment
                val container = f.binding.container
                val lastChild = container.getChildAt(container.childCount - 1)
                val bottom = lastChild.bottom - (f.binding.container.height + f.binding.container.scrollY)
                if (bottom == 0) {
                    if (!f.loadingMore) {
                        try {
                            // Same placeholder and delayed-task flow as the history branch, with
                            // `loadingMore` checked in a nested condition.
                            if (f.adapter.itemCount() != f.list.size) {
                                f.adapter.items.add(null)
                                f.adapter.notifyItemInserted(f.adapter.itemCount() - 1)
                                f.loadingMore = true
                                Handler(Looper.getMainLooper()).postDelayed(NextRowsTask(f), 1000)
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }
            K_SUBJECTIVE_TEST -> {
                val f = host as SubjectiveTestFragment
                val nestedScrollView = f.binding.scroll as NestedScrollView
                // Same bottom-distance test as the paged-list branch, reading the scroll view
                // through repeated casts of `binding.scroll`.
                val diff = (nestedScrollView.getChildAt(nestedScrollView.childCount - 1).bottom - ((f.binding.scroll as NestedScrollView).height + (f.binding.scroll as NestedScrollView).scrollY))
                if (diff == 0) {
                    if (!f.loadingMore) {
                        try {
                            // This branch compares the adapter against `items` rather than `list`.
                            if (f.adapter.itemCount() != f.items.size) {
                                f.adapter.items.add(null)
                                f.adapter.notifyItemInserted(f.adapter.itemCount() - 1)
                                f.loadingMore = true
                                Handler(Looper.getMainLooper()).postDelayed(NextRowsTask(f), 1000)
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }
            K_QUESTION_LIST -> {
                val f = host as QuestionListFragment
                val container = f.binding.container
                val lastChild = container.getChildAt(container.childCount - 1)
                val bottom = lastChild.bottom - (f.binding.container.height + f.binding.container.scrollY)
                // There is no loading flag here: the append happens synchronously inside the
                // callback, so the next scroll event already sees the larger adapter count.
                if (bottom == 0) {
                    try {
                        if (f.adapter.itemCount() != f.list.size) {
                            // Pages hold 15 entries: with 40 entries and 30 shown, nextItemValue
                            // is 45, which is not below 40, so the else branch adds entries 30 to
                            // 39; with 100 entries, entries 30 to 44 are added.
                            val nextItemValue = f.adapter.itemCount() + 15
                            if (f.list.size > nextItemValue) {
                                // subList excludes its end index, so exactly 15 entries starting
                                // at the current count are appended.
                                f.adapter.addAll(f.list.subList(f.adapter.itemCount(), nextItemValue))
                            } else {
                                f.adapter.addAll(f.list.subList(f.adapter.itemCount(), f.list.size))
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            K_SUBJECTIVE_LIST -> {
                val f = host as SubjectiveListFragment
                val container = f.binding.container
                val lastChild = container.getChildAt(container.childCount - 1)
                val bottom = lastChild.bottom - (f.binding.container.height + f.binding.container.scrollY)
                if (bottom == 0) {
                    try {
                        // Same 15-entry paging as the question list branch, applied to this
                        // fragment's `list`.
                        if (f.adapter.itemCount() != f.list.size) {
                            val nextItemValue = f.adapter.itemCount() + 15
                            if (f.list.size > nextItemValue) {
                                f.adapter.addAll(f.list.subList(f.adapter.itemCount(), nextItemValue))
                            } else {
                                f.adapter.addAll(f.list.subList(f.adapter.itemCount(), f.list.size))
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            else -> { // K_SCROLLABLE_SECTION
                // Only kind 6 reaches this branch, because each constructor below sets one of the
                // seven defined values.
                val f = host as ScrollableSectionFragment
                val nestedScrollView = f.binding.scroll as NestedScrollView
                val diff = (nestedScrollView.getChildAt(nestedScrollView.childCount - 1).bottom - ((f.binding.scroll as NestedScrollView).height + (f.binding.scroll as NestedScrollView).scrollY))
                if (diff == 0) {
                    try {
                        // Paging here reads from `items`, with the same 15-entry step as the list
                        // branches.
                        if (f.adapter.itemCount() != f.items.size) {
                            val nextItemValue = f.adapter.itemCount() + 15
                            if (f.items.size > nextItemValue) {
                                f.adapter.addAll(f.items.subList(f.adapter.itemCount(), nextItemValue))
                            } else {
                                f.adapter.addAll(f.items.subList(f.adapter.itemCount(), f.items.size))
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These values are assigned only through the secondary constructors, and the primary
         * constructor is private, so `kind` always matches the type of `host` that each branch
         * casts to.
         */
        private const val K_PAGED_LIST = 0
        private const val K_HISTORY = 1
        private const val K_RESULTS = 2
        private const val K_SUBJECTIVE_TEST = 3
        private const val K_QUESTION_LIST = 4
        private const val K_SUBJECTIVE_LIST = 5
        private const val K_SCROLLABLE_SECTION = 6
    }

    constructor(f: PagedListFragment) : this(K_PAGED_LIST, f)
    constructor(f: HistoryFragment) : this(K_HISTORY, f)
    constructor(f: ResultsFragment) : this(K_RESULTS, f)
    constructor(f: SubjectiveTestFragment) : this(K_SUBJECTIVE_TEST, f)
    constructor(f: QuestionListFragment) : this(K_QUESTION_LIST, f)
    constructor(f: SubjectiveListFragment) : this(K_SUBJECTIVE_LIST, f)
    constructor(f: ScrollableSectionFragment) : this(K_SCROLLABLE_SECTION, f)
}
