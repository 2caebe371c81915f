package com.appx.core.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amplifyframework.devmenu.ClickRouter;
import com.wda.learning.R;

import app.ui.ProfileFragment;
import utils.AppUtils;

/**
 * The settings screen: the profile, which opens the password change with the extra showPassword (true or "true"),
 * or the settings fragment named by the extra screen (e.g. SettingsFragment, the language).
 */
public class SettingActivity extends AppCompatActivity {
    public SharedPreferences sharedpreferences;
    // the seventh tap on the version line fetches the remote config
    public int clickCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_setting);
        sharedpreferences = AppUtils.getPreferences(this);
        findViewById(R.id.version).setOnClickListener(new ClickRouter(this));
        // Only on first creation; after a re-creation the restored fragment keeps its arguments.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // Accepts either a Boolean true or the string "true" in any letter case; a missing
            // extra or any other value gives false.
            arguments.putBoolean("showPassword", Boolean.parseBoolean(String.valueOf(getIntent().getExtras() == null ? null
                    : getIntent().getExtras().get("showPassword"))));
            String screen = getIntent().getStringExtra("screen");
            // Without "screen" the profile opens; otherwise the class of that name in app.ui,
            // which needs a public no-argument constructor.
            Fragment fragment = screen == null ? new ProfileFragment()
                    : getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), "app.ui." + screen);
            // Every screen gets showPassword, whether or not it reads it.
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment_container, fragment).commit();
        }
    }
}
