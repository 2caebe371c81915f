package com.appx.core.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.devmenu.ClickRouter;
import com.wda.learning.R;

import app.ui.ProfileFragment;
import utils.AppUtils;

/**
 * The settings screen: the profile, which opens the password change with the extra showPassword (true or "true").
 */
public class SettingActivity extends AppCompatActivity {
    public SharedPreferences sharedpreferences;
    // the seventh tap on the version line fetches the remote config
    public int clickCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedpreferences = AppUtils.getPreferences(this);
        findViewById(R.id.version).setOnClickListener(new ClickRouter(this));
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("showPassword", Boolean.parseBoolean(String.valueOf(getIntent().getExtras() == null ? null
                    : getIntent().getExtras().get("showPassword"))));
            ProfileFragment profile = new ProfileFragment();
            profile.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment_container, profile).commit();
        }
    }
}
