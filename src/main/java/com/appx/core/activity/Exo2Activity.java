package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.amplifyframework.devmenu.ClickRouter;

/**
 * The second player of a video (extras "url", "title"); its full-screen button (fullScreenBtn) toggles full screen.
 */
public class Exo2Activity extends ExoActivity {
    public ImageView fullScreenBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refers to the same view the superclass already found, under this class's field name.
        fullScreenBtn = fullScreenButton;
        // Set again after super.onCreate, so the listener is built with this screen's static type,
        // Exo2Activity, and not ExoActivity.
        fullScreenBtn.setOnClickListener(new ClickRouter(this));
    }
}
