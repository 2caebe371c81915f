package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * A picture (URL in the extra "image") over the whole screen.
 */
public class FullImageViewActivity extends AppCompatActivity {
    public ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code with no layout, so the picture is the whole content view.
        image = new ImageView(this);
        setContentView(image);
        // Glide.with(this) ties the load to this activity, so it is cancelled once the activity is
        // destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
    }
}
