package com.appx.core.activity;

import com.wda.learning.R;

/**
 * The live interactive class, the web page of the extra "url"; Back goes back.
 */
public class LiveInteractiveActivity extends ItemsActivity {

    /**
     * No list key, so this screen shows only the page of "url" and the button.
     */
    public LiveInteractiveActivity() {
        button = R.string.back;
    }
}
