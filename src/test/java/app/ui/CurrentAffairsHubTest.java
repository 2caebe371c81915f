/*
 * Robolectric tests of the current affairs hub and its video list. They cover the five tabs and
 * their loaded items, a video tap that opens the player and records an event on the server, paging
 * at the list's end, and logging out an unknown user. They also cover the player's two modes, a
 * YouTube link played in a WebView by its id and any other link played by the media player.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import utils.LoginManager;

public class CurrentAffairsHubTest extends ScreenTest {

    @Test
    public void theHubShowsItsFiveTabsEachListingItsItems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tap finds the "Current Affairs" entry anywhere under the coordinator; idle runs the
        // fragment change it starts.
        tap(activity.findViewById(R.id.coordinator), "Current Affairs");
        idle();
        assertEquals("Current Affairs", ((TextView) activity.findViewById(R.id.textCurrentAffairs)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.ca_tabs);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(List.of("Video", "Daily", "Monthly", "Quiz", "Bytes").get(i), tabs.getTabAt(i).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.ca_tabs_viewPager);
        // The pages are the hub's child fragments, which are created and filled later, so every
        // count is checked in one wait.
        List<Fragment> pages = ((CurrentAffairsFragment2) activity.getSupportFragmentManager()
                .findFragmentById(R.id.coordinator)).getChildFragmentManager().getFragments();
        waitFor(() -> pages.size() == 5 && ((QuizFragment) pages.get(3)).quizAdapter.getItemCount() == 2
                && ((BytesFragment) pages.get(4)).adapter.getItemCount() == 3
                && ((CurrentAffairsFragment) pages.get(0)).adapter.getItemCount() == 10
                && ((RecyclerView) pager.findViewById(R.id.daily_rcv)).getChildCount() == 3
                && ((RecyclerView) pager.findViewById(R.id.monthly_rcv)).getChildCount() == 2);
        // The first video, the first quiz and the third byte carry the server's titles.
        assertEquals("Union budget explained", ((CurrentAffairsFragment) pages.get(0)).adapter.items.get(0).getTitle());
        assertEquals("Current affairs: November", ((QuizFragment) pages.get(3)).quizAdapter.items.get(0).getTitle());
        assertEquals("Tiger census", ((BytesFragment) pages.get(4)).adapter.items.get(2).getTitle());
    }

    @Test
    public void aTappedVideoOpensThePlayerAndIsRecordedOnTheServer() {
        MainActivity activity = open("CurrentAffairsFragment");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // Tapping the second row starts YoutubePlayerActivity with that item's url and title,
        // is_notification false and is_current_affair true.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=Lp4Rt8vNw1E", started.getStringExtra("url"));
        assertEquals("RBI monetary policy review", started.getStringExtra("title"));
        assertFalse(started.getBooleanExtra("is_notification", true));
        assertTrue(started.getBooleanExtra("is_current_affair", false));
        // The server records one event for the tap, with item 302, label Viewed and type 6 for
        // user 1.
        waitFor(() -> server.data.getAsJsonArray("events").size() == 1);
        assertEquals("{\"itemId\":\"302\",\"label\":\"Viewed\",\"type\":\"6\",\"userid\":\"1\"}",
                server.data.getAsJsonArray("events").get(0).toString());
    }

    @Test
    public void theNextPageLoadsAtTheListsEnd() {
        MainActivity activity = open("CurrentAffairsFragment");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // Only the first page is requested on open.
        assertEquals(List.of("/special-exams?start=0"), server.requests);
        // Reaching position 9, the tenth and last item of the first page, asks for start=10; its
        // three items give 10 + 3 = 13.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(List.of("/special-exams?start=0", "/special-exams?start=10"), server.requests);
        // Reaching the new end, item 12, makes no third request.
        list.scrollToPosition(12);
        idle();
        assertEquals(2, server.requests.size());
    }

    @Test
    public void anUnknownUserIsLoggedOutAlsoAfterLeavingTheScreen() {
        // User 99 is unknown to the server. The fragment is replaced right after being added, yet
        // the session_timeout toast, the reset to user "-1" and the restart of MainActivity still
        // follow.
        new LoginManager(context).login("99", "Nobody");
        MainActivity activity = open("WebViewFragment", "url", "about:blank");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinator, new CurrentAffairsFragment()).commitNow();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinator, new Fragment()).commitNow();
        waitFor(() -> context.getString(R.string.session_timeout).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-1", new LoginManager(context).getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aYoutubeLinkPlaysByItsIdAndOtherLinksInThePlayer() {
        // A YouTube watch link sets isYoutubeVideo, keeps the 11-character id and loads the embed
        // URL in the WebView.
        YoutubePlayerActivity youtube = player("https://www.youtube.com/watch?v=dQw4w9WgXcQ", "Budget explained");
        assertEquals("Budget explained", youtube.getTitle().toString());
        assertTrue(youtube.isYoutubeVideo);
        assertEquals("dQw4w9WgXcQ", youtube.videoId);
        WebView web = youtube.findViewById(R.id.youtube_view);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(web).getLastLoadedUrl());
        // Any other link shows the player view and hands the URL to the player as its current
        // media item.
        YoutubePlayerActivity video = player("https://media.example.org/ca/rbi-policy.mp4", "RBI policy");
        assertFalse(video.isYoutubeVideo);
        assertEquals(View.VISIBLE, video.findViewById(R.id.player).getVisibility());
        assertEquals("https://media.example.org/ca/rbi-policy.mp4",
                video.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /**
     * The extras mirror those a video tap in the hub sets.
     */
    private YoutubePlayerActivity player(String url, String title) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class).putExtra("url", url).putExtra("title", title)
                .putExtra("is_notification", false).putExtra("is_current_affair", true);
        return Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case; the
     * first match is tapped, and no match throws.
     */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
