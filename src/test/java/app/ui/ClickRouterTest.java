/*
 * Robolectric tests that tap the fab or another control on many screens and check what follows:
 * copied log text, the exit dialog, a revealed list, storage permission requests, the full-screen
 * toggle, tab selection, the help text, starting a test, sharing a video, and the seven-tap
 * screenshot switch driven by remote config. Most screens are started through start with an Intent
 * carrying a "url" extra. Asynchronous results are awaited with waitFor, and pending main-thread
 * work is run with idle before asserting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amplifyframework.devmenu.DevMenuLogsFragment;
import com.appx.core.activity.*;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;

public class ClickRouterTest extends ScreenTest {
    /**
     * Serves both as the permission whose rationale flag is switched and as one of the two
     * permissions granted.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * setup takes the activity through create, start and resume; a null url still puts the "url"
     * key, with a null value.
     */
    private static <T extends Activity> T start(Class<T> screen, String url) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void theDevMenuLogsScreenCopiesItsLogLines() {
        // The last child of dashboard_buttons opens the logs fragment in the coordinator; idle
        // lets that fragment transaction run before it is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.dashboard_buttons);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        idle();
        DevMenuLogsFragment logs = (DevMenuLogsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
        logs.logs.setText("E/app: no network");
        ((ViewGroup) logs.getView()).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("E/app: no network", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void exitAsksFirstBackGoesBack() {
        // On this page the fab asks first: the negative button keeps the page open, the positive
        // one finishes it once idle has run the pending work.
        CounsellingWebViewActivity page = start(CounsellingWebViewActivity.class, "https://example.org/");
        page.binding.fab.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(page.isFinishing());
        page.binding.fab.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        // On WebViewActivity the same fab finishes at once, with no dialog to answer.
        WebViewActivity web = start(WebViewActivity.class, "https://example.org/");
        web.binding.fab.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void showAllRevealsTheRest() {
        CourseActivity courses = start(CourseActivity.class, null);
        // Waiting for all three rows makes sure the hidden list has been filled before the fab
        // reveals it, joined by single newlines.
        waitFor(() -> courses.binding.recyclerView.getChildCount() == 3);
        courses.binding.fab.performClick();
        assertEquals(View.VISIBLE, courses.hiddenView.getVisibility());
        assertEquals("General science\nEnglish grammar", courses.binding.hiddenView.getText().toString());
    }

    @Test
    public void downloadAsksForStoragePermissions() {
        // With a rationale to show, the fab only toasts storage_permission and requests nothing.
        EPSpecialWatchActivity watch = start(EPSpecialWatchActivity.class, null);
        shadowOf(watch.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        watch.binding.fab.performClick();
        assertEquals(context.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(watch).getLastRequestedPermission());
        // Without a rationale, the fab requests two permissions in one request.
        shadowOf(watch.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        watch.binding.fab.performClick();
        var request = shadowOf(watch).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        // Once both are granted, a third tap makes no new request, so the last one stays the same
        // object.
        shadowOf(watch).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", READ);
        watch.binding.fab.performClick();
        assertEquals(request, shadowOf(watch).getLastRequestedPermission());
    }

    @Test
    public void fullScreenToggles() {
        // The first tap hides the action bar and sets the player's height to -1, which is
        // MATCH_PARENT; the second restores the bar and the portrait dimension, with idle run
        // before the bar is checked.
        ExoActivity player = start(ExoActivity.class, "https://media.example.org/v.mp4");
        player.fullScreenButton.performClick();
        assertFalse(player.getSupportActionBar().isShowing());
        assertEquals(-1, player.binding.player.getLayoutParams().height);
        player.fullScreenButton.performClick();
        idle();
        assertTrue(player.getSupportActionBar().isShowing());
        assertEquals(player.getResources().getDimensionPixelSize(R.dimen.potrairtsize2),
                player.binding.player.getLayoutParams().height);
    }

    @Test
    public void myCoursesByTab() {
        // The first child fragment of myCourseFragment is the paid tab, whose view is a TextView
        // with titles split by a blank line; the fab returns the pager to item 0.
        MyCourseActivity courses = start(MyCourseActivity.class, null);
        TextView paid = (TextView) courses.myCourseFragment.getChildFragmentManager().getFragments().get(0).getView();
        waitFor(() -> paid.length() > 0);
        assertEquals("Polity foundation\n\nModern history", paid.getText().toString());
        courses.binding.fab.performClick();
        assertEquals(0, ((ViewPager) courses.myCourseFragment.binding.viewPager).getCurrentItem());
    }

    @Test
    public void helpShowsTheHelpText() {
        // The fab hides the list and puts a help fragment in fragmentContainer, whose text arrives
        // later, hence the wait.
        MyHelpActivity help = start(MyHelpActivity.class, null);
        waitFor(() -> help.binding.recyclerView.getChildCount() == 2);
        help.binding.fab.performClick();
        idle();
        assertEquals(View.GONE, help.binding.recyclerView.getVisibility());
        TextView text = (TextView) help.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        waitFor(() -> text.getText().toString().startsWith("Courses: open a course"));
    }

    /**
     * commit writes synchronously, so the quiz model with the given id is stored before the
     * activity reads it; the fab is tapped only after the message text ends with "questions".
     */
    private TestSectionActivity sections(String quiz) {
        AppUtils.getPreferences(context).edit().putString("CURRENT_QUIZ_MODEL", "{\"id\":\"" + quiz + "\"}").commit();
        TestSectionActivity sections = Robolectric.buildActivity(TestSectionActivity.class,
                new Intent().putExtra("isQuizTestSeries", true)).setup().get();
        waitFor(() -> sections.binding.messageText.getText().toString().endsWith("questions"));
        sections.binding.fab.performClick();
        return sections;
    }

    @Test
    public void startTestOpensTheTest() {
        // Quiz "1" starts TestActivity with isQuizTestSeries set and finishes the sections screen.
        TestSectionActivity sections = sections("1");
        Intent test = shadowOf(sections).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("isQuizTestSeries", false));
        assertTrue(sections.isFinishing());
    }

    @Test
    public void noQuestionsNoStart() {
        // With quiz "99" the same fab tap starts nothing.
        TestSectionActivity sections = sections("99");
        assertNull(shadowOf(sections).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheLink() {
        // share starts a chooser; the text sits in the wrapped intent under EXTRA_INTENT and holds
        // the quoted title and a watch link built from the short link's id.
        YoutubePlayerActivity video = Robolectric.buildActivity(YoutubePlayerActivity.class, new Intent()
                .putExtra("url", "https://youtu.be/abcdefghijk").putExtra("title", "Budget explained")).setup().get();
        video.findViewById(R.id.share).performClick();
        String text = shadowOf(video).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("\"Budget explained\"") && text.contains("youtube.com/watch?v=abcdefghijk"));
    }

    /**
     * Each tap is one click on the version view; the count of taps is the caller's.
     */
    private SettingActivity tapVersion(int taps) {
        SettingActivity settings = start(SettingActivity.class, null);
        for (int i = 0; i < taps; i++) {
            settings.findViewById(R.id.version).performClick();
        }
        return settings;
    }

    @Test
    public void seventhTapEnablesScreenshots() {
        // Seven taps enable screenshots once the remote config fetch answers; an eighth tap toasts
        // "Screenshot Already Enabled" instead.
        SettingActivity settings = tapVersion(7);
        waitFor(() -> settings.sharedpreferences.getBoolean("ACTIVATE_SCREENSHOT", false));
        assertEquals(context.getString(R.string.screenshot_enabled), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.version).performClick();
        assertEquals("Screenshot Already Enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flagOffEnablesNothing() throws Exception {
        // With the server's flag set to false, the test waits until the fetched values are stored,
        // then sleeps and runs idle so any follow-up can finish; the flag must still be false.
        server.data.getAsJsonObject("remote_config").addProperty("activate_screenshot", false);
        SettingActivity settings = tapVersion(7);
        waitFor(() -> context.getSharedPreferences("remote_config", 0).contains("values"));
        Thread.sleep(200);
        idle();
        assertFalse(settings.sharedpreferences.getBoolean("ACTIVATE_SCREENSHOT", false));
    }

    @Test
    public void failedFetchSaysSo() {
        // With the server stopped, seven taps end in the fetch_failed toast.
        server.stop();
        tapVersion(7);
        waitFor(() -> ShadowToast.showedToast(context.getString(R.string.fetch_failed)));
    }
}
