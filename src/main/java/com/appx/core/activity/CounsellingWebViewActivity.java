package com.appx.core.activity;

import com.wda.learning.R;

/**
 * The counselling web page of the extra "url"; Exit asks before it closes the screen.
 */
public class CounsellingWebViewActivity extends ItemsActivity {

    /**
     * Only the button label changes here; list stays null, so no rows are fetched from the server.
     */
    public CounsellingWebViewActivity() {
        button = R.string.exit_confirmation;
    }
}
