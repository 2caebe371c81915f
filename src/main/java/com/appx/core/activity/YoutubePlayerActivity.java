/*
 * Decides from the url extra whether the link is a YouTube video. If the pattern finds an id, a
 * WebView with JavaScript enabled loads YouTube's embed page for it; otherwise a player view
 * streams the link directly. The share button is wired to ClickRouter, and the player, created
 * only for non-YouTube links, is released on destroy.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.devmenu.ClickRouter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.wda.learning.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the video of the extra "url" under the extra "title": a YouTube link by its video id in YouTube's embedded
 * player, any other link in the player view. Share sends its link.
 */
public class YoutubePlayerActivity extends AppCompatActivity {
    /**
     * Captures the 11 word characters or dashes that follow youtu.be/ or youtube.com/ plus
     * watch?v=, embed/ or shorts/; for the short form followed by abcDEF_1234 and a query string,
     * group 1 is abcDEF_1234.
     */
    private static final Pattern YOUTUBE_ID =
            Pattern.compile("youtu(?:\\.be/|be\\.com/(?:watch\\?v=|embed/|shorts/))([\\w-]{11})");
    public boolean isYoutubeVideo;
    public String videoId;
    public String videoUrl;
    public String videoTitle;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        setTitle(videoTitle);
        findViewById(R.id.share).setOnClickListener(new ClickRouter(this));
        Matcher youtube = YOUTUBE_ID.matcher(videoUrl);
        isYoutubeVideo = youtube.find();
        if (isYoutubeVideo) {
            videoId = youtube.group(1);
            WebView web = findViewById(R.id.youtube_view);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl("https://www.youtube.com/embed/" + videoId);
        } else {
            PlayerView view = findViewById(R.id.player);
            view.setVisibility(View.VISIBLE);
            player = new SimpleExoPlayer.Builder(this).build();
            view.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(videoUrl));
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player stays null for YouTube links, because that branch never creates one.
        if (player != null) {
            player.release();
        }
    }
}
