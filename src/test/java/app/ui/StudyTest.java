/*
 * Covers the study screens opened from MainActivity: the study tabs, notes, e-books, syllabus, the
 * video and PDF tabs, and free classes. Each test reaches a screen by tapping dashboard text (tap)
 * or by name (open). When a test needs another case, it edits the stub server's data or the stored
 * preferences before the screen is opened, so the first load sees the change. Results are read
 * through titles for pager tabs, row for list rows and find for any text in the view tree.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.google.gson.JsonElement;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import utils.AppUtils;
import utils.LoginManager;

public class StudyTest extends ScreenTest {

    @Test
    public void studyMaterialShowsItsTabsAndKeepsTheStoreCategories() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Study material");
        // Tab titles in pager order.
        assertEquals("[E-Books, Notes, Books]", titles(activity.findViewById(R.id.study_tabs_viewPager)));
        // The store categories are fetched too and stored as a JSON array under STORE_LIST_DATA;
        // the wait is for that key to appear.
        waitFor(() -> AppUtils.getPreferences(context).contains("STORE_LIST_DATA"));
        assertEquals("[\"Books\",\"Notebooks\",\"Stationery\"]", AppUtils.getPreferences(context).getString("STORE_LIST_DATA", ""));
    }

    @Test
    public void theEnabledFlagsDecideTheTabs() {
        // A flag set to "true" removes its tab: with NOTES_ENABLED the Notes tab goes and Books
        // moves before E-Books, and with all three flags set no tab is left.
        AppUtils.getPreferences(context).edit().putString("NOTES_ENABLED", "true").apply();
        assertEquals("[Books, E-Books]", titles(open("StudyTabsFragment").findViewById(R.id.study_tabs_viewPager)));
        AppUtils.getPreferences(context).edit().putString("BOOKS_ENABLED", "true").putString("EBOOKS_ENABLED", "true").apply();
        assertEquals("[]", titles(open("StudyTabsFragment").findViewById(R.id.study_tabs_viewPager)));
    }

    @Test
    public void offlineTheTabsTellOfNoInternet() {
        // A null active network makes the app see no connection, which both the toast and the two
        // no-internet views report.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = open("StudyTabsFragment");
        assertEquals(context.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notesNoInternet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ebookNoInternet).getVisibility());
    }

    @Test
    public void classNotesListTheNotes() {
        // row waits for two rows and then reads the one at index 1.
        assertEquals("Modern history class notes", row(open("ClassNotesFragment").findViewById(R.id.notes_rcv), 1, 2));
    }

    @Test
    public void eBooksAndTheSyllabusListTheirItems() {
        assertEquals("World geography e-book", row(open("EBookFragment").findViewById(R.id.eBook_rcv), 1, 2));
        assertEquals("SSC CGL syllabus", row(open("SyllabusFragment").findViewById(R.id.eBook_rcv), 0, 1));
    }

    @Test
    public void noNotesShowTheEmptyLayoutAndNoAnswerShowsNoData() {
        // asList is a live view of the JsonArray, so removeIf changes server.data itself.
        server.data.getAsJsonArray("study_items").asList().removeIf(item -> item.toString().contains("\"type\":\"2\""));
        MainActivity notes = open("ClassNotesFragment");
        waitFor(() -> notes.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
        // With the session switched to user id 99 the e-book screen shows its no-data text, not
        // the empty layout.
        new LoginManager(context).login("99", "Nobody");
        View noData = open("EBookFragment").findViewById(R.id.ebookNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_data_available), ((TextView) noData).getText().toString());
    }

    @Test
    public void eBooksOfARefreshAfterAnEmptyLoadHideTheEmptyLayout() {
        List<JsonElement> items = server.data.getAsJsonArray("study_items").asList();
        // The matching items are kept so they can be put back after the empty load.
        List<JsonElement> eBooks = items.stream().filter(item -> item.toString().contains("\"type\":\"4\"")).toList();
        items.removeAll(eBooks);
        MainActivity activity = open("EBookFragment");
        View empty = activity.findViewById(R.id.no_item_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The items are restored before the refresh; the refresh listener is private to
        // SwipeRefreshLayout, so it is read by reflection and called as a pull would.
        items.addAll(eBooks);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.findViewById(R.id.ebookRefresh), "mListener")).onRefresh();
        // Called only for its wait: it returns once the list shows 2 rows.
        row(activity.findViewById(R.id.eBook_rcv), 0, 2);
        // The empty layout shown after the first load must be hidden again once rows arrive.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void videoAndPdfTabsOpenOnTheStartTabAndOpenTheirRows() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Study PDFs");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("[Video, PDFs]", titles(pager));
        // The pager opens on index 1, the PDFs tab, not the first tab.
        assertEquals(1, pager.getCurrentItem());
        Intent pdf = shadowOf(tap(activity, "SSC CGL 2025 question paper")).getNextStartedActivity();
        assertEquals("com.appx.core.activity.PdfViewerActivity", pdf.getComponent().getClassName());
        assertEquals("http://localhost:8765/files/study-material.pdf", pdf.getStringExtra("url"));
        ((View) find(activity.getWindow().getDecorView(), "Percentages in 20 minutes").getParent()).performClick();
        // The click went to the parent of the video title, which holds the listener, and it
        // started the player's intent.
        Intent video = shadowOf(activity).getNextStartedActivity();
        // The player is launched from that intent to check it reads the title and video URL from
        // it.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup().get();
        assertEquals("Percentages in 20 minutes", player.getTitle().toString());
        assertEquals("https://media.example.org/study/percentages.mp4", player.videoUrl);
    }

    @Test
    public void freeClassesShowOneSectionPerCategoryThatHasVideosWhichATapExpandsWithTheArrow() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Free classes");
        RecyclerView sections = activity.findViewById(R.id.list);
        // Two sections, one per category that has videos.
        waitFor(() -> sections.getChildCount() == 2);
        TextView title = sections.getChildAt(0).findViewById(R.id.section_title);
        TextView exams = sections.getChildAt(0).findViewById(R.id.section_exams);
        assertEquals("SSC", title.getText().toString());
        // Each line of the exams text is an exam and its video count.
        assertEquals("SSC CGL: 2 videos\nSSC CHSL: 1 videos", exams.getText().toString());
        assertEquals("Banking", ((TextView) sections.getChildAt(1).findViewById(R.id.section_title)).getText().toString());
        assertEquals("Free classes", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // A tap on the title shows the exams and switches the right-hand compound drawable (index
        // 2) to the up arrow. ConstantState is compared because getDrawable returns a new object
        // each time.
        title.performClick();
        assertEquals(View.VISIBLE, exams.getVisibility());
        assertEquals(activity.getDrawable(R.drawable.ic_arrow_drop_up).getConstantState(),
                title.getCompoundDrawables()[2].getConstantState());
        // A tap on the row itself collapses the section again and restores the down arrow.
        sections.getChildAt(0).performClick(); // beside the title (ClickRouter)
        assertEquals(View.GONE, exams.getVisibility());
        assertEquals(activity.getDrawable(R.drawable.ic_arrow_drop_down).getConstantState(),
                title.getCompoundDrawables()[2].getConstantState());
    }

    @Test
    public void noExamWithVideosShowsTheEmptyLayout() {
        // Emptying every exam's videos list leaves no category with videos, so no section is
        // built.
        for (JsonElement exam : server.data.getAsJsonArray("free_class_exams")) {
            exam.getAsJsonObject().getAsJsonArray("videos").asList().clear();
        }
        MainActivity activity = open("ExamListFragment");
        waitFor(() -> activity.findViewById(R.id.no_items_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
    }

    // The text of row i once the list shows its rows.
    private static String row(RecyclerView list, int i, int rows) {
        // Waits for the exact row count; i must be below rows.
        waitFor(() -> list.getChildCount() == rows);
        return ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString();
    }

    // Taps the view showing the text (on the dashboard: its button).
    private static MainActivity tap(MainActivity activity, String text) {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        // find runs again, as the view tree can change between the wait and the tap.
        find(activity.getWindow().getDecorView(), text).performClick();
        idle();
        return activity;
    }

    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        // Titles come from the adapter, not from drawn tabs, and are joined like List.toString,
        // e.g. "[Video, PDFs]".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i > 0 ? ", " : "").append(pager.getAdapter().getPageTitle(i));
        }
        return "[" + titles + "]";
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches too; the search is
        // depth-first, includes hidden views and stops at the first match.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
