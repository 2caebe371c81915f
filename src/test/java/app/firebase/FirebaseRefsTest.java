/*
 * Checks that FirebaseRefs hands out one shared object holding the storage root, the two database
 * children and the AppUtils preferences.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRefsTest {

    @Test
    public void oneSharedInstanceHoldsTheStorageRootAndTheTwoDatabaseChildren() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app); // as a screen does when it attaches
        FirebaseRefs refs = FirebaseRefs.getInstance(app);
        // The second call returns the first object rather than building a new one.
        assertSame(refs, FirebaseRefs.getInstance(app));
        assertEquals("gs://sample-db.appspot.com/", refs.storageReference.uri.toString());
        assertEquals("/helpChats", refs.helpChatsRef.path);
        assertEquals("/youtubedata", refs.youtubeDataRef.path);
        // The refs hold the very preferences instance AppUtils returns, not an equal copy.
        assertSame(AppUtils.getPreferences(app), refs.prefs);
    }
}
