/*
 * Robolectric tests of the daily and monthly current affairs lists against the test server: their
 * titles, a PDF link opening PdfViewerActivity, any other link loading in a WebViewFragment, and
 * the offline, server-down and unknown-user paths. PdfViewerActivity is also run on its own with a
 * shadowed PdfRenderer.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.ShadowPdfRenderer;
import utils.LoginManager;

public class CurrentAffairsTest extends ScreenTest {

    @Test
    public void dailyListsTheTypeOneItems() {
        // The daily list shows three items in the server's order.
        MainActivity activity = open("DailyCaFragment");
        RecyclerView list = activity.findViewById(R.id.daily_rcv);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Daily digest: 12 December", "Daily news: budget session opens",
                "Daily digest: 13 December"), titles(list));
    }

    @Test
    public void monthlyListsTheTypeTwoItems() {
        // The monthly list shows two items.
        MainActivity activity = open("MonthlyFragment");
        RecyclerView list = activity.findViewById(R.id.monthly_rcv);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("Monthly magazine: November", "Monthly review: science and technology"), titles(list));
    }

    @Test
    public void aPdfLinkOpensThePdfViewer() {
        MainActivity activity = open("DailyCaFragment");
        RecyclerView list = activity.findViewById(R.id.daily_rcv);
        waitFor(() -> list.getChildCount() == 3);
        // The first daily row links a PDF, so PdfViewerActivity starts with its url, title and
        // save_flag "1".
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8765/files/daily-12-dec.pdf", started.getStringExtra("url"));
        assertEquals("Daily digest: 12 December", started.getStringExtra("title"));
        assertEquals("1", started.getStringExtra("save_flag"));
    }

    @Test
    @Config(shadows = ShadowPdfRenderer.class)
    public void thePdfViewerShowsTheTitleAndFetchesTheFile() {
        Intent intent = new Intent(context, PdfViewerActivity.class)
                .putExtra("url", "http://localhost:8765/files/daily-12-dec.pdf").putExtra("title", "Daily digest");
        // The title comes from the extra; the message hides once the file has been fetched and
        // rendered through the shadow.
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        assertEquals("Daily digest", activity.getTitle().toString());
        waitFor(() -> activity.message.getVisibility() == View.GONE);
    }

    @Test
    public void anyOtherLinkOpensTheWebPageInTheCoordinator() {
        MainActivity activity = open("MonthlyFragment");
        RecyclerView list = activity.findViewById(R.id.monthly_rcv);
        waitFor(() -> list.getChildCount() == 2);
        // The second monthly row is not a PDF, so a WebViewFragment replaces the coordinator; idle
        // runs that transaction before the loaded URL is read.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
        assertEquals("https://news.example.org/monthly-science", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheNoInternetText() {
        // With no active network, the no-internet text shows and the list is hidden, with no wait
        // needed.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = open("DailyCaFragment");
        TextView noInternet = activity.findViewById(R.id.dailyNoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(context.getString(R.string.no_internet_), noInternet.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.daily_rcv).getVisibility());
    }

    @Test
    public void anUnknownUserIsLoggedOut() {
        // User 99 is unknown to the server, so the screen toasts session_timeout, resets the id to
        // "-1" and restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
        new LoginManager(context).login("99", "Nobody");
        MainActivity activity = open("MonthlyFragment");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals("-1", new LoginManager(context).getUserId());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aServerThatIsDownShowsServerNotResponding() {
        // When the server is down, dailyNoData shows server_not_responding once the call fails.
        server.stop();
        MainActivity activity = open("DailyCaFragment");
        TextView noData = activity.findViewById(R.id.dailyNoData);
        String expected = context.getString(R.string.server_not_responding);
        waitFor(() -> expected.equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    /**
     * Only attached children are read, so callers wait for the child count first.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.ca_title)).getText().toString());
        }
        return titles;
    }
}
