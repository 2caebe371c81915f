/*
 * Checks that three list screens load more rows when scrolled to the bottom. Each test opens its
 * screen with screen, reads the shown rows with rows and drives loading with scrollToBottom. The
 * paged list test also compares the requests the stub server recorded. The history test advances
 * the main looper clock so that a placeholder row gives way to the loaded rows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

public class ScrollLoadTest extends ScreenTest {

    @Test
    public void thePagedListAsksOnceForThePageAtItsItemCount() {
        PagedListFragment screen = (PagedListFragment) screen("PagedListFragment");
        waitFor(() -> rows(screen).size() == 15);
        // Two scrolls in a row, yet only two requests are expected in all: a second scroll while
        // the page at start=15 is pending must not ask again.
        scrollToBottom(screen.binding.scroll);
        scrollToBottom(screen.binding.scroll);
        waitFor(() -> rows(screen).size() == 30);
        // The start parameter equals the item count when the page is asked for: 0 at first, then
        // 15 once 15 rows show.
        assertEquals(List.of("/rows?list=practice_sets&start=0", "/rows?list=practice_sets&start=15"), server.requests);
        assertEquals("Practice set 16", rows(screen).get(15));
        scrollToBottom(screen.binding.scroll);
        // A third scroll adds 3 more rows (30 to 33), so the data ends at 33 items.
        waitFor(() -> rows(screen).size() == 33);
    }

    @Test
    public void theHistoryShowsAPlaceholderThenTheNextRows() {
        HistoryFragment screen = (HistoryFragment) screen("HistoryFragment");
        waitFor(() -> rows(screen).size() == 15);
        scrollToBottom(screen.binding.container);
        // Straight after the scroll, before the looper clock moves, the 16th row (index 15) is the
        // loading text.
        assertEquals(context.getString(R.string.loading_more), rows(screen).get(15));
        // Advancing the main looper clock one second lets the delayed rows arrive; 30 rows with
        // "Mock test 16" at index 15 show that the placeholder was replaced and not kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> rows = rows(screen);
        assertEquals(30, rows.size());
        assertEquals("Mock test 15", rows.get(14));
        assertEquals("Mock test 16", rows.get(15));
    }

    @Test
    public void theQuestionsShowFifteenMoreThenTheTailThenNothing() {
        QuestionListFragment screen = (QuestionListFragment) screen("QuestionListFragment");
        waitFor(() -> rows(screen).size() == 15);
        scrollToBottom(screen.binding.container);
        // On this screen the 15 extra rows show straight after the scroll, with no wait.
        assertEquals(30, rows(screen).size());
        scrollToBottom(screen.binding.container);
        assertEquals("Question 33", rows(screen).get(32));
        scrollToBottom(screen.binding.container);
        // A scroll past the last row leaves the count at 33.
        assertEquals(33, rows(screen).size());
    }

    private static ScrollListFragment screen(String name) {
        // A screen whose fragment in R.id.coordinator is not a ScrollListFragment fails here with
        // ClassCastException.
        return (ScrollListFragment) open(name).getSupportFragmentManager().findFragmentById(R.id.coordinator);
    }

    // Scrolls to the bottom as a user would; the window's next frame tells its scroll listeners, which Robolectric
    // does not draw, so the test tells them. Without smooth scrolling the scroll is done at once, not animated.
    private static void scrollToBottom(NestedScrollView scroll) {
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        // dispatchOnScrollChanged is not public API on ViewTreeObserver, so it is called through
        // reflection.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        idle();
    }

    // The texts of the rows the list shows.
    private static List<String> rows(ScrollListFragment screen) {
        // Idling first lets pending adapter updates lay out before the children are counted.
        idle();
        RecyclerView list = screen.binding.list;
        // Counts attached child views, not adapter items, so the result is only what the list has
        // laid out.
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return List.of(rows);
    }
}
