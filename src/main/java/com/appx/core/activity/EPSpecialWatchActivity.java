package com.appx.core.activity;

import com.wda.learning.R;

/**
 * The special exam videos from the server to watch; Download first asks for the storage permissions.
 */
public class EPSpecialWatchActivity extends ItemsActivity {
    /**
     * Request code of the permission request; a permission result must be matched against 101.
     */
    public final int permissionRequestCode = 101;

    public EPSpecialWatchActivity() {
        // Both fields are set in the constructor, before ItemsActivity.onCreate reads them.
        list = "ep_specials";
        button = R.string.download;
    }
}
