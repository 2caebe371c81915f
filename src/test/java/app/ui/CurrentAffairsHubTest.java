package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.appx.core.activity.YoutubePlayerActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CurrentAffairsHubTest extends ScreenTest {

    @Test
    public void aYoutubeLinkPlaysByItsIdAndOtherLinksInThePlayer() {
        YoutubePlayerActivity youtube = player("https://www.youtube.com/watch?v=dQw4w9WgXcQ", "Budget explained");
        assertEquals("Budget explained", youtube.getTitle().toString());
        assertTrue(youtube.isYoutubeVideo);
        assertEquals("dQw4w9WgXcQ", youtube.videoId);
        WebView web = youtube.findViewById(R.id.youtube_view);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(web).getLastLoadedUrl());
        YoutubePlayerActivity video = player("https://media.example.org/ca/rbi-policy.mp4", "RBI policy");
        assertFalse(video.isYoutubeVideo);
        assertEquals(View.VISIBLE, video.findViewById(R.id.player).getVisibility());
        assertEquals("https://media.example.org/ca/rbi-policy.mp4",
                video.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    private YoutubePlayerActivity player(String url, String title) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class).putExtra("url", url).putExtra("title", title)
                .putExtra("is_notification", false).putExtra("is_current_affair", true);
        return Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
    }
}
