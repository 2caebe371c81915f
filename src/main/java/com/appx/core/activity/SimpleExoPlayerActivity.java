/*
 * Reads a SimpleExoPlayerBundle from the model extra, shows its title and plays its videoUrl in a
 * player attached to the binding's player view. The full-screen button is wired to ClickRouter,
 * and onDestroy releases the player.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.SimpleExoPlayerBundle;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.wda.learning.R;

import databinding.ActivitySimpleExoPlayerBinding;

/**
 * Plays the video of the extra "model" (a SimpleExoPlayerBundle) under its title. The full-screen button and
 * isFullScreen are for the full-screen toggle.
 */
public class SimpleExoPlayerActivity extends AppCompatActivity {
    public ActivitySimpleExoPlayerBinding binding;
    public ImageView fullScreenButton;
    public boolean isFullScreen;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleExoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fullScreenButton = findViewById(R.id.full_screen_button);
        fullScreenButton.setOnClickListener(new ClickRouter(this));
        // The extra must hold a SimpleExoPlayerBundle; subclasses that start from other extras,
        // such as InstantDoubtsAnswerActivity, put one into the intent before calling this
        // onCreate.
        SimpleExoPlayerBundle model = (SimpleExoPlayerBundle) getIntent().getSerializableExtra("model");
        setTitle(model.title);
        player = new SimpleExoPlayer.Builder(this).build();
        binding.player.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(model.videoUrl));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the screen is gone.
        player.release();
    }
}
