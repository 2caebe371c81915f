/*
 * Runs its steps in order: make sure a user is signed in, write the prefs pairs, build the intent
 * from screen and extras, and launch the activity. It then optionally types into the first
 * EditText, taps each listed text, scrolls, prints the visible texts and draws the decor view into
 * a PNG. settle follows each step that can start network calls, so replies arrive before the next
 * step reads the views.
 */
package com.wda.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.appx.core.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stub.ShadowPdfRenderer;
import utils.AppUtils;
import utils.LoginManager;

/**
 * The app's start on this machine: runs an activity under Robolectric (the app's host here), prints the visible
 * texts of the screen it shows and saves a picture of it as target/screen.png. Its system properties are in the
 * README. With no session stored, it signs in the first user of the stub server's data (stand-in for the sign-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfRenderer.class)
public class Start {

    @Test
    public void run() throws Exception {
        LoginManager session = new LoginManager(RuntimeEnvironment.getApplication());
        // A user id of "-1" is taken as no stored session.
        if ("-1".equals(session.getUserId())) {
            // The first entry of the users array in the stub data is signed in.
            JsonObject user = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json")))
                    .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
            session.login(user.get("id").getAsString(), user.get("name").getAsString());
        }
        // prefs is a ";"-separated list of key=value pairs, split at the first '=': "a=b=c" gives
        // key a and value b=c. A pair with no key (split 0) or no '=' (split -1) is skipped.
        for (String pair : System.getProperty("prefs", "").split(";")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
                        .putString(pair.substring(0, split), pair.substring(split + 1)).apply();
            }
        }
        Intent intent = new Intent();
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            intent.putExtra("screen", screen);
        }
        // Extras use the same format, and every value is put as a string.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                intent.putExtra(pair.substring(0, split), pair.substring(split + 1));
            }
        }
        Activity activity = launch(System.getProperty("activity", MainActivity.class.getName()), intent);
        if (System.getProperty("type") != null) {
            EditText box = textBox(activity.getWindow().getDecorView());
            box.setText(System.getProperty("type"));
            // Sends the box's own IME action, masked out of its imeOptions, so the screen reacts
            // as it would to its keyboard key.
            box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            settle();
        }
        for (String tap : System.getProperty("tap", "").split(";")) {
            if (tap.isEmpty()) {
                continue;
            }
            // The matched text is often not clickable itself, so the loop climbs to the nearest
            // clickable ancestor, such as the row or button that holds it.
            View target = find(activity.getWindow().getDecorView(), tap);
            while (target != null && !target.isClickable()) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            if (target == null) {
                throw new AssertionError("Nothing to tap shows \"" + tap + "\"");
            }
            target.performClick();
            settle();
            // If the tap started an activity, it is launched with that intent, and later taps,
            // scrolls and the output use it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next.getComponent().getClassName(), next);
            }
        }
        // The scroll property sets the number of scrolls; the default 0 does none.
        for (int i = Integer.getInteger("scroll", 0); i > 0; i--) {
            scrollDown(activity.getWindow().getDecorView());
            // the scroll listeners hear of it on the next frame, which Robolectric does not draw
            ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewTreeObserver(),
                    "dispatchOnScrollChanged");
            // Advances the looper clock one second so delayed work, such as rows that follow a
            // placeholder, can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity launch(String name, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        return activity;
    }

    // Lets the screen's network calls come back and its views lay out.
    private static void settle() throws InterruptedException {
        // Waits a fixed 4 seconds of wall time rather than for a condition, idling the main looper
        // every 20 ms so work posted from other threads gets run.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void scrollDown(View view) {
        // A view that can still scroll down is moved by a very large offset and its children are
        // not visited; otherwise the search goes on into its children.
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, 1_000_000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static EditText textBox(View view) {
        // Depth-first, returning the first EditText found, including hidden ones.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = textBox(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so only shown views can be tapped; the text must match the
        // whole string exactly.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A WebView's page holds no text in the view tree, so its last loaded URL is printed
        // instead.
        if (view instanceof WebView) {
            System.out.println("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
