package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.google.gson.JsonElement;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;
import utils.LoginManager;

public class StudyTest extends ScreenTest {

    @Test
    public void studyMaterialShowsItsTabsWithTheirItemsAndKeepsTheStoreCategories() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Study material");
        assertEquals("[E-Books, Notes, Books]", titles(activity.findViewById(R.id.study_tabs_viewPager)));
        for (String item : new String[] {"Indian economy e-book", "Polity class notes", "Quantitative aptitude workbook"}) {
            waitFor(() -> find(activity.getWindow().getDecorView(), item) != null);
        }
        assertEquals("[\"Books\",\"Notebooks\",\"Stationery\"]",
                AppUtils.getPreferences(context).getString("STORE_LIST_DATA", null));
    }

    @Test
    public void theEnabledFlagsDecideTheTabs() {
        AppUtils.getPreferences(context).edit().putString("NOTES_ENABLED", "true").apply();
        assertEquals("[Books, E-Books]", titles(open("StudyTabsFragment").findViewById(R.id.study_tabs_viewPager)));
        AppUtils.getPreferences(context).edit().putString("BOOKS_ENABLED", "true").putString("EBOOKS_ENABLED", "true").apply();
        assertEquals("[]", titles(open("StudyTabsFragment").findViewById(R.id.study_tabs_viewPager)));
    }

    @Test
    public void offlineTheTabsTellOfNoInternet() {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = open("StudyTabsFragment");
        assertEquals(context.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notesNoInternet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ebookNoInternet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.notes_rcv).getVisibility());
    }

    @Test
    public void classNotesListTheNotes() {
        RecyclerView notes = open("ClassNotesFragment").findViewById(R.id.notes_rcv);
        waitFor(() -> notes.getChildCount() == 2);
        assertEquals("Modern history class notes", ((TextView) notes.getChildAt(1)).getText().toString());
    }

    @Test
    public void eBooksBooksAndTheSyllabusListTheirItems() {
        RecyclerView ebooks = open("EBookFragment").findViewById(R.id.eBook_rcv);
        waitFor(() -> ebooks.getChildCount() == 2);
        assertEquals("World geography e-book", ((TextView) ebooks.getChildAt(1)).getText().toString());
        RecyclerView syllabus = open("SyllabusFragment").findViewById(R.id.eBook_rcv);
        waitFor(() -> syllabus.getChildCount() == 1);
        assertEquals("SSC CGL syllabus", ((TextView) syllabus.getChildAt(0)).getText().toString());
    }

    @Test
    public void noNotesShowTheEmptyLayoutAndNoAnswerShowsNoData() {
        server.data.getAsJsonArray("study_items").asList().removeIf(item -> item.getAsJsonObject().get("type").getAsString().equals("2"));
        MainActivity notes = open("ClassNotesFragment");
        waitFor(() -> notes.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
        new LoginManager(context).login("99", "Nobody");
        MainActivity ebooks = open("EBookFragment");
        TextView noData = ebooks.findViewById(R.id.ebookNoData);
        waitFor(() -> context.getString(R.string.no_data_available).contentEquals(noData.getText()));
        assertEquals(View.GONE, ebooks.findViewById(R.id.eBook_rcv).getVisibility());
    }

    @Test
    public void videoAndPdfTabsOpenOnTheStartTabAndOpenTheirRows() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Study PDFs");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("[Video, PDFs]", titles(pager));
        assertEquals(1, pager.getCurrentItem());
        Intent pdf = shadowOf(tap(activity, "SSC CGL 2025 question paper")).getNextStartedActivity();
        assertEquals("com.appx.core.activity.PdfViewerActivity", pdf.getComponent().getClassName());
        assertEquals("http://localhost:8765/files/study-material.pdf", pdf.getStringExtra("url"));
        Intent video = shadowOf(tap(activity, "Percentages in 20 minutes")).getNextStartedActivity();
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup().get();
        assertEquals("Percentages in 20 minutes", player.getTitle().toString());
        assertEquals("https://media.example.org/study/percentages.mp4", player.videoUrl);
    }

    @Test
    public void freeClassesShowOneSectionPerCategoryWithVideos() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "Free classes");
        RecyclerView sections = activity.findViewById(R.id.list);
        waitFor(() -> sections.getChildCount() == 2);
        assertEquals("Free classes", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("SSC\nSSC CGL: 2 videos\nSSC CHSL: 1 videos", texts(sections.getChildAt(0)));
        assertEquals("Banking\nIBPS PO: 1 videos", texts(sections.getChildAt(1)));
        assertNull(find(sections, "Railways"));
    }

    @Test
    public void noExamWithVideosShowsTheEmptyLayout() {
        for (JsonElement exam : server.data.getAsJsonArray("free_class_exams")) {
            exam.getAsJsonObject().getAsJsonArray("videos").asList().clear();
        }
        MainActivity activity = open("ExamListFragment");
        waitFor(() -> activity.findViewById(R.id.no_items_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
    }

    // Taps the view showing the text (on the dashboard: its button), then lets the screen load.
    private static MainActivity tap(MainActivity activity, String text) {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        return activity;
    }

    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i > 0 ? ", " : "").append(pager.getAdapter().getPageTitle(i));
        }
        return "[" + titles + "]";
    }

    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.section_title)).getText() + "\n" + ((TextView) row.findViewById(R.id.action_view)).getText();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
