/*
 * Builds the layout from its binding and wires the full-screen button to ClickRouter. It then
 * plays the url extra in a player attached to the binding's player view, and onDestroy releases
 * that player.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.devmenu.ClickRouter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.wda.learning.R;

import databinding.ActivityExoBinding;

/**
 * Plays the video of the extra "url" under the extra "title"; the full-screen button toggles full screen.
 */
public class ExoActivity extends AppCompatActivity {
    public ActivityExoBinding binding;
    public ImageView fullScreenButton;
    public boolean isFullScreen;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fullScreenButton = findViewById(R.id.full_screen_button);
        fullScreenButton.setOnClickListener(new ClickRouter(this));
        setTitle(getIntent().getStringExtra("title"));
        // The player must be attached to the view and given its media item before prepare loads
        // the stream; play starts it once it is ready.
        player = new SimpleExoPlayer.Builder(this).build();
        binding.player.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoder and network resources; a new onCreate builds a fresh player.
        player.release();
    }
}
