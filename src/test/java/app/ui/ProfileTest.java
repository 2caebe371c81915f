/*
 * Robolectric tests of the profile and account screens in SettingActivity, checked against the
 * session held by LoginManager and the first user in the stub server's data. openProfile builds
 * the activity, takes its first fragment as the profile, and waits until the server's name is
 * shown. It also stores the activity in settings, which the disable test reads. Intent extras
 * change what SettingActivity opens, as showPassword does. A session whose user the server cannot
 * supply ends with the user id "-1".
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.SettingActivity;
import com.google.gson.JsonObject;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.LoginManager;

public class ProfileTest extends ScreenTest {
    private SettingActivity settings;

    @Test
    public void aSavedNameReachesTheServerTheSessionAndTheDashboardGreeting() {
        // The dashboard is opened first and kept, so later edits are seen to reach its greeting
        // without reopening it.
        DashboardFragment dashboard = (DashboardFragment) open("DashboardFragment").getSupportFragmentManager().findFragmentById(R.id.coordinator);
        assertEquals("Hello Asha Verma!", dashboard.greetingText.getText().toString());
        ProfileFragment profile = openProfile(new Intent());
        // Mobile number, email and user name are joined with spaces so a single comparison checks
        // all three.
        assertEquals("9876543210 asha.verma@example.org asha.verma", text(profile.binding.generalMobileNo) + " "
                + text(profile.binding.generalEmailId) + " " + text(profile.binding.generalUserName));
        // updateProfile is clicked before the name field is changed and saved.
        profile.binding.updateProfile.performClick();
        ((TextView) profile.binding.generalName).setText("asha sharma");
        profile.binding.generalSave.performClick();
        // The name typed in lower case appears capitalised word by word in the greeting, while the
        // session and the server keep it as typed.
        waitFor(() -> "Hello Asha Sharma!".equals(dashboard.greetingText.getText().toString()));
        assertEquals("asha sharma", new LoginManager(context).getName());
        assertEquals("asha sharma", user().get("name").getAsString());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefused() {
        ProfileFragment profile = openProfile(new Intent());
        profile.binding.updateProfile.performClick();
        ((TextView) profile.binding.generalName).setText(" ");
        profile.binding.generalSave.performClick();
        // A blank name is refused: once the progress dialog closes, the session and the server
        // still hold the old name.
        waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals("Asha Verma", new LoginManager(context).getName());
        assertEquals("Asha Verma", user().get("name").getAsString());
    }

    @Test
    public void showPasswordOpensThePasswordChangeWhichRefusesAWrongCurrentPassword() {
        // The showPassword extra makes SettingActivity open the password change instead of the
        // profile.
        settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("showPassword", true)).setup().get();
        idle();
        ((TextView) settings.findViewById(R.id.current_password)).setText("asha@321");
        ((TextView) settings.findViewById(R.id.new_password)).setText("new-secret");
        settings.findViewById(R.id.change_password).performClick();
        // A wrong current password is refused with a toast; the retry with the right one changes
        // the stored password.
        waitFor(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) settings.findViewById(R.id.current_password)).setText("asha@123");
        settings.findViewById(R.id.change_password).performClick();
        waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new-secret", user().get("password").getAsString());
    }

    @Test
    public void aDisabledAccountIsLoggedOut() {
        openProfile(new Intent()).binding.disableProfile.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A user id of "-1" marks the logged-out session; the server also flags the user disabled,
        // and MainActivity is started.
        waitFor(() -> "-1".equals(new LoginManager(context).getUserId()));
        assertTrue(user().get("disabled").getAsBoolean());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownUserIsLoggedOut() {
        // User 99 is not in the server's data, so starting the activity ends the session with the
        // timeout message.
        new LoginManager(context).login("99", "Nobody");
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(() -> "-1".equals(new LoginManager(context).getUserId()));
        assertEquals(context.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerLeavesTheProfileHidden() {
        // Changes the server user's id to "01" and signs in with it; the profile's answer then
        // leaves the layout hidden once refreshing stops.
        user().addProperty("id", "01");
        new LoginManager(context).login("01", "Asha Verma");
        ProfileFragment profile = (ProfileFragment) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
        // Binding fields are cast here and in text(), so text() takes an Object.
        waitFor(() -> !((SwipeRefreshLayout) profile.binding.generalRefresh).isRefreshing());
        assertEquals(View.GONE, profile.binding.generalLayout.getVisibility());
    }

    private ProfileFragment openProfile(Intent intent) {
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ProfileFragment profile = (ProfileFragment) settings.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> "Asha Verma".equals(text(profile.binding.generalName)));
        return profile;
    }

    private JsonObject user() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
