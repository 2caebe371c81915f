package com.appx.core.activity;

import com.wda.learning.R;

/**
 * The user's messages to the help desk from the server; Help shows the help screen in their place.
 */
public class MyHelpActivity extends ItemsActivity {

    public MyHelpActivity() {
        // Sets the server list key and the Help label before the superclass reads them.
        list = "help_messages";
        button = R.string.help;
    }
}
