package com.appx.core.activity;

import android.os.Bundle;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.SimpleExoPlayerBundle;

/**
 * The video answer to a doubt (extras "url", "title"); the full-screen button toggles full screen.
 */
public class InstantDoubtsAnswerActivity extends SimpleExoPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads the "model" extra; moving it after would
        // make the superclass find no model.
        getIntent().putExtra("model", new SimpleExoPlayerBundle(getIntent().getStringExtra("url"),
                getIntent().getStringExtra("title")));
        super.onCreate(savedInstanceState);
        // Replaces the listener the superclass set, so it is built with this subclass as its
        // static type.
        fullScreenButton.setOnClickListener(new ClickRouter(this));
    }
}
