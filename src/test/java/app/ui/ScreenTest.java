package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.activity.MainActivity;
import com.wda.learning.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stub.StubServer;
import utils.LoginManager;

/**
 * Base of the screen tests: user 1 of the stub server's data signed in, the stub server running on the address of
 * the setting api_base_url, and helpers to open a screen and wait for what the server's answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the view models' factory would keep the first test's application (a static of the library)
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Clearing the static field makes the next view model factory be built for this test's
        // application.
        factory.set(null, null);
        new LoginManager(context).login("1", "Asha Verma");
        server = new StubServer(Path.of("stubs/server/data.json"),
                URI.create(context.getString(R.string.api_base_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // MainActivity showing the named screen, with extras given as name, value pairs (the screen's arguments).
    protected static MainActivity open(String screen, String... extras) {
        Intent intent = new Intent().putExtra("screen", screen);
        // i + 1 < length ignores a trailing name that has no value.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // Retrofit answers through the main looper: run it until the answer shows.
    protected static void waitFor(BooleanSupplier shown) {
        // The deadline is 20 seconds. The 10 ms sleep gives the server thread time to answer
        // between runs of the looper.
        long deadline = System.currentTimeMillis() + 20000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not shown in time");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // The shown screen made anew, as when the user comes back to it from another one.
    protected static void showAgain(MainActivity activity) {
        // Replacing the screen with an empty fragment on the back stack and then popping it
        // destroys the screen's view and builds it again.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinator, new Fragment()).addToBackStack(null).commit();
        idle();
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
