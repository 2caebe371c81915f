/*
 * Builds one holder of app-wide handles: a database client, a root reference to the default app's
 * storage bucket, the app's shared preferences with an editor, and two database child references.
 * getInstance creates the holder on its first call and returns that same object afterwards, while
 * calling the constructor directly builds a separate one. The storage root is resolved from the
 * default FirebaseApp's configured bucket, so that app must be available before the first call.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.io.UnsupportedEncodingException;

import database.DatabaseReference;
import database.FirebaseDatabase;
import database.Repo;
import firebase.FirebaseApp;
import storage.FirebaseStorage;
import storage.StorageReference;
import storageutil.StorageUri;
import utils.AppUtils;

public class FirebaseRefs {

    public Repo database;
    public static FirebaseRefs instance;

    public final StorageReference storageReference;

    /**
     * The context matters only on the first call; once instance is set, later calls return it and
     * ignore their argument.
     */
    public static FirebaseRefs getInstance(Context context) {
        if (FirebaseRefs.instance == null) {
            instance = new FirebaseRefs(context);
        }

        return instance;
    }

    public final DatabaseReference helpChatsRef;
    public final DatabaseReference youtubeDataRef;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    public FirebaseRefs(Context context) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-db.example/");

        // Root reference of the default app's storage bucket
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.checkNotDeleted();
        String bucket = firebaseApp.options.storageBucket;
        FirebaseStorage storage;
        // Without a configured bucket, storage is obtained with no bucket URI, and the emptiness
        // check below decides whether construction can continue.
        if (bucket == null) {
            storage = FirebaseStorage.getInstance(firebaseApp, null);
        } else {
            try {
                firebaseApp.checkNotDeleted();
                storage = FirebaseStorage.getInstance(firebaseApp,
                        StorageUri.parse("gs://" + firebaseApp.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        if (TextUtils.isEmpty(storage.bucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri rootUri = new Uri.Builder().scheme("gs").authority(storage.bucketName).path("/").build();
        Preconditions.checkNotNull(rootUri, "uri must not be null");
        String bucketName = storage.bucketName;
        Preconditions.checkArgument(TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        storageReference = new StorageReference(rootUri, storage);

        prefs = AppUtils.getPreferences(context);
        // One editor is created up front; its edits take effect only when a caller commits or
        // applies it.
        prefsEditor = prefs.edit();

        firebaseDatabase.getReference().child("allDoubts");
        firebaseDatabase.getReference().child("userDoubts");
        firebaseDatabase.getReference().child("userDetails");
        firebaseDatabase.getReference().child("allComments");
        firebaseDatabase.getReference().child("exams");
        // Of the paths built here, only youtubedata and helpChats are kept in fields.
        youtubeDataRef = firebaseDatabase.getReference().child("youtubedata");
        firebaseDatabase.getReference().child("pinnedMessages");
        helpChatsRef = firebaseDatabase.getReference().child("helpChats");
        firebaseDatabase.getReference().child("LiveViewData");
        firebaseDatabase.getReference().child("CourseInteractive");
    }

}
