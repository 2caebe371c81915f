package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;
import utils.LoginManager;

/**
 * Checks the notifications list reached from the dashboard badge, and the timetable screen with
 * its live, recorded and not-live rows, the choices it stores, and its empty and error layouts for
 * other signed-in users. row reads the whole text of a row's item_layout TextView.
 */
public class TimetableTest extends ScreenTest {

    @Test
    public void notificationsListNewestFirstAndClearTheBadge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.notificationBadge.getVisibility() == View.VISIBLE);
        // The badge shows the unread count: 3.
        assertEquals("3", ((TextView) main.notificationBadge).getText().toString());
        main.notificationBadge.performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.notification_recycler);
        assertEquals(3, list.getChildCount());
        // Newest first: row 0 is the latest notification and row 2 the welcome one.
        assertTrue(row(list, 0).startsWith("Live class today\nPolity revision at 6 pm."));
        assertTrue(row(list, 2).startsWith("Welcome"));
        // Opening the list hides the badge and stores 0 as unreadNotification; the default of -1
        // tells a missing key from a zero.
        assertEquals(View.GONE, main.notificationBadge.getVisibility());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("unreadNotification", -1));
    }

    @Test
    public void theTimetableListsActiveClassesAndKeepsTheChosenOneOrTellsItIsNotLive() {
        MainActivity main = open("TimeTableVideoFragment");
        RecyclerView list = main.findViewById(R.id.timetable_list);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(row(list, 0).startsWith("Polity revision\n"));
        assertTrue(row(list, 1).endsWith("Recorded"));
        // FLAG_SECURE on the window stops the timetable from being captured in screenshots.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // A live row stores its class under SELECTED_LIVE_VIDEO_MODEL, and a recorded row stores
        // its video under SELECTED_RECORD_VIDEO.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertTrue(AppUtils.getPreferences(context).getString("SELECTED_LIVE_VIDEO_MODEL", "").contains("\"id\":\"701\""));
        assertTrue(AppUtils.getPreferences(context).getString("SELECTED_RECORD_VIDEO", "").contains("rivers.mp4"));
        list.getChildAt(2).performClick();
        // The third row is neither live nor recorded, so it only shows a toast.
        assertEquals("This video is not live now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTimetableWithNoActiveClassShowsNoLiveClasses() {
        // User 2 has no active class, so the list stays empty.
        new LoginManager(context).login("2", "Ravi Kumar");
        MainActivity main = open("TimeTableVideoFragment");
        waitFor(() -> main.findViewById(R.id.no_live_class_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.timetable_list)).getChildCount());
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        // User 99 gets a server error, whose message shows in the no-network layout.
        new LoginManager(context).login("99", "Nobody");
        MainActivity main = open("TimeTableVideoFragment");
        waitFor(() -> main.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        assertEquals("Unknown user", ((TextView) main.findViewById(R.id.no_network_text)).getText().toString());
    }

    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_layout)).getText().toString();
    }
}
