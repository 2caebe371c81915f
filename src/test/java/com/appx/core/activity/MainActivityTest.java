/*
 * Checks how MainActivity starts. With no screen extra it shows the dashboard greeting and
 * buttons. With a "screen" extra it opens that fragment and passes the other extras to it as
 * arguments.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.wda.learning.R;

import app.ui.MonthlyFragment;
import app.ui.ScreenTest;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startsOnTheDashboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView greeting = activity.findViewById(R.id.greeting_text);
        assertEquals("Hello Asha Verma!", greeting.getText().toString());
        ViewGroup buttons = activity.findViewById(R.id.dashboard_buttons);
        // The third dashboard button puts MonthlyFragment in the coordinator container once the
        // looper runs the transaction.
        buttons.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.coordinator) instanceof MonthlyFragment);
    }

    @Test
    public void namedScreenGetsTheOtherExtrasAsArguments() {
        Intent intent = new Intent().putExtra("screen", "WebViewFragment").putExtra("url", "https://example.org/page");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The url extra reaches WebViewFragment, which loads it with JavaScript on.
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Long clicks are turned off, and the listener returns true, so it consumes any long
        // press.
        assertFalse(webView.isLongClickable());
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
    }
}
