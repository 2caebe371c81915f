/*
 * Robolectric tests of several unrelated screens, each opened with screen(), which starts
 * MainActivity on a named fragment and stores the activity in the field. They cover pincode
 * checks, course requests, course details and slides, navigation, the image dialog, language
 * switching and a tab pager. pincode opens a fresh screen for every call and waits for the result
 * text. find locates views by the displayed text of a string resource, so some checks depend on
 * resource texts instead of ids. A new stub server is started before each test, so its recorded
 * requests count only from the start of that test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import utils.AppUtils;

public class MultiClickTest extends ScreenTest {
    private MainActivity activity;

    @Test
    public void aPincodeIsCheckedWithTheServerForItsSource() {
        // The input has surrounding spaces and still matches, so the pincode is trimmed before it
        // is checked.
        assertEquals("Delivery available to 110001 (New Delhi)", pincode("PincodeFragment", " 110001 "));
        assertEquals("No delivery to 400001 yet", pincode("PincodeFragment", "400001"));
        // A pincode unknown to the server gets the same answer as a known one without delivery.
        assertEquals("No delivery to 999999 yet", pincode("PincodeFragment", "999999"));
        // The same pincode gives a different answer from the search screen, so the request depends
        // on which screen asks.
        assertEquals("Delivery available to 400001 (Mumbai)", pincode("PincodeSearchFragment", "400001"));
        // The fourth request of this test (index 3) is the search screen's call, which carries
        // source=store.
        assertEquals("/pincode?pincode=400001&source=store", server.requests.get(3));
    }

    @Test
    public void aPincodeOfFiveCharactersIsRefused() {
        PincodeFragment screen = (PincodeFragment) screen("PincodeFragment");
        // Five digits are refused in the app: the prompt text appears and no request is recorded.
        screen.pincodeInput.setText("11000");
        activity.findViewById(R.id.check_pincode).performClick();
        idle();
        assertTrue(find(R.string.please_enter_your_pincode) != null);
        assertEquals(0, server.requests.size());
    }

    @Test
    public void aCourseRequestIsStoredAndShown() {
        // The extras become the screen's arguments, here course 1.
        screen("RequestFormFragment", "courseid", "1");
        ((TextView) activity.findViewById(R.id.request_message)).setText("Is there a Hindi batch?");
        activity.findViewById(R.id.send_request).performClick();
        // Waits until the stub server has created the course_requests entry, so the view action
        // finds the stored request.
        waitFor(() -> server.data.has("course_requests"));
        activity.findViewById(R.id.view_request).performClick();
        idle();
        // The detail is shown in fragment_container rather than coordinator, and its root view is
        // itself a TextView.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> ((TextView) detail.requireView()).getText().length() > 0);
        assertEquals("Your request: Is there a Hindi batch?", ((TextView) detail.requireView()).getText().toString());
    }

    @Test
    public void aCourseShowsAndATapOnItOpensItsSlidesAsItsButtonDoes() {
        screen("CourseDetailFragment", "courseid", "1");
        TextView course = activity.findViewById(R.id.course_name);
        // startsWith is used because only the start of the shown name is checked.
        waitFor(() -> course.getText().toString().startsWith("IBPS PO live batch"));
        course.performClick();
        // The tap starts the slides activity with the course id and fromCourse set to true.
        Intent slides = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", slides.getStringExtra("id"));
        assertTrue(slides.getBooleanExtra("fromCourse", false));
        SliderCourseActivity slider = Robolectric.buildActivity(SliderCourseActivity.class, slides).setup().get();
        // The first child of the slider's content view holds one TextView per slide title; two
        // load for this course.
        ViewGroup titles = (ViewGroup) ((ViewGroup) slider.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> titles.getChildCount() == 2);
        assertEquals("Banking awareness: the RBI", ((TextView) titles.getChildAt(0)).getText().toString());
    }

    @Test
    public void theListButtonNavigatesToTheContent() {
        screen("NavigationFragment");
        // Found by its displayed text, so a change to that string resource changes what this
        // finds.
        Button open = (Button) find(R.string.open_content);
        open.performClick();
        idle();
        assertTrue(find(R.string.content_page) != null);
    }

    @Test
    public void theImageDialogPicksAndShowsAPicture() {
        ImageDialogFragment screen = (ImageDialogFragment) screen("ImageDialogFragment");
        ((Button) find(R.string.select_image)).performClick();
        // Close dismisses the dialog without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((Button) find(R.string.select_image)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // Without camera permission, the camera entry only requests it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((Button) find(R.string.select_image)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Once permission is granted, the camera is started for a result and answered with a 4 x 4
        // bitmap in the "data" extra, which must end up in the screen's image view.
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(screen.image.getDrawable() != null);
    }

    @Test
    public void aTapSwitchesTheLanguageAndRestarts() {
        // SettingActivity shows the fragment named in the "screen" extra; a tap on its root view
        // switches the language.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("screen", "SettingsFragment")).setup().get();
        ((SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0)).requireView().performClick();
        assertEquals("hi", AppUtils.getPreferences(context).getString("LANGUAGE", ""));
        // The activity finishes and restarts itself with the same screen extra.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals("SettingsFragment", restart.getStringExtra("screen"));
        // A MainActivity built afterwards greets in Hindi, so the stored language takes effect
        // when an activity starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("नमस्ते Asha Verma!", ((TextView) main.findViewById(R.id.greeting_text)).getText().toString());
    }

    @Test
    public void anotherLanguageStaysButTheScreenStillRestarts() {
        // commit writes synchronously, so the preference is in place before the activity is built.
        AppUtils.getPreferences(context).edit().putString("LANGUAGE", "ta").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("screen", "LanguageFragment")).setup().get();
        ((LanguageFragment) settings.getSupportFragmentManager().getFragments().get(0)).requireView().performClick();
        // With "ta" set, the tap keeps that language but still finishes the activity.
        assertEquals("ta", AppUtils.getPreferences(context).getString("LANGUAGE", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theButtonReturnsThePagerToTheFirstPage() {
        TabsFragment tabs = (TabsFragment) screen("TabsFragment");
        tabs.binding.pager.setCurrentItem(1);
        activity.findViewById(R.id.first_page).performClick();
        // The button takes the pager from page 1 back to page 0.
        assertEquals(0, tabs.binding.pager.getCurrentItem());
    }

    private String pincode(String screen, String pincode) {
        // Each call opens a new MainActivity, so activity then points at the screen just opened.
        PincodeFragment fragment = (PincodeFragment) screen(screen);
        fragment.pincodeInput.setText(pincode);
        activity.findViewById(R.id.check_pincode).performClick();
        TextView result = activity.findViewById(R.id.pincode_result);
        // Waits until the server's answer has filled the result text.
        waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    private Fragment screen(String name, String... extras) {
        activity = open(name, extras);
        return activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
    }

    /**
     * Returns the first view the platform reports for the resource's text in the window, or null
     * when none matches.
     */
    private View find(int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, context.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
