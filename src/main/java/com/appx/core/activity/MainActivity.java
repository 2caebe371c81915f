package com.appx.core.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.wda.learning.R;

import app.ui.DashboardFragment;
import app.ui.NotificationFragment;
import helpers.FragmentUtils;
import utils.AppUtils;
import utils.LoginManager;

/**
 * The start of the app: holds the fragment container and the notification badge, and shows the dashboard, or the
 * screen named by the extra "screen" (simple class name in app.ui) with the other extras as its arguments.
 */
public class MainActivity extends AppCompatActivity {
    public View notificationBadge;
    public LoginManager preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_main);
        preferenceHelper = new LoginManager(this);
        notificationBadge = findViewById(R.id.notificationBadge);
        // The notification list is added over the current screen under the tag
        // "NotificationFragment".
        notificationBadge.setOnClickListener(v -> FragmentUtils.addFragment(this, R.id.coordinator, new NotificationFragment(), "NotificationFragment"));
        showUnread();
        // Only on first creation; after a re-creation the fragment manager restores the screen
        // that was shown, with its arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.coordinator, startScreen()).commit();
        }
    }

    // The badge shows the count of unread notifications, hidden at 0.
    public void showUnread() {
        // A missing count reads as 0, which hides the badge.
        int unread = PreferenceManager.getDefaultSharedPreferences(this).getInt("unreadNotification", 0);
        ((TextView) notificationBadge).setText(String.valueOf(unread));
        notificationBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private Fragment startScreen() {
        Bundle extras = getIntent().getExtras();
        // No extras, or no "screen" among them, opens the dashboard.
        if (extras == null || extras.getString("screen") == null) {
            return new DashboardFragment();
        }
        String screen = extras.getString("screen");
        // Removed so the fragment's arguments hold only the other extras.
        extras.remove("screen");
        // The name must be a fragment class in app.ui with a public no-argument constructor, or
        // instantiate throws.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), "app.ui." + screen);
        fragment.setArguments(extras);
        return fragment;
    }
}
