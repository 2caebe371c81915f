package storage;

import android.net.Uri;

import firebase.FirebaseApp;

/** Stand-in for com.google.firebase.storage.FirebaseStorage (not served here): the storage of a bucket. */
public class FirebaseStorage {
    public final String bucketName;

    private FirebaseStorage(String bucketName) {
        this.bucketName = bucketName;
    }

    public static FirebaseStorage getInstance(FirebaseApp app, Uri uri) {
        return new FirebaseStorage(uri == null ? null : uri.getAuthority());
    }
}
