package firebase;

import com.wda.learning.R;

import utils.AppUtils;

/**
 * Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here): the default app, whose options carry
 * the storage bucket of the app's setting firebase_storage_bucket (read through the context the screens keep).
 */
public class FirebaseApp {
    public final Options options = new Options();

    public static FirebaseApp getInstance() {
        // A new app per call, unlike Firebase's single default app.
        return new FirebaseApp();
    }

    public void checkNotDeleted() {
    }

    /** Stand-in for com.google.firebase.FirebaseOptions. */
    public static class Options {
        public final String storageBucket = AppUtils.context.getString(R.string.firebase_storage_bucket);
    }
}
