package com.appx.core.activity;

import com.wda.learning.R;

/**
 * The web page of the extra "url"; Back goes back.
 */
public class WebViewActivity extends ItemsActivity {

    public WebViewActivity() {
        // No list key, so this screen shows only the page of "url" and the button.
        button = R.string.back;
    }
}
