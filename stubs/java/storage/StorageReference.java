package storage;

import android.net.Uri;

/** Stand-in for com.google.firebase.storage.StorageReference (not served here): a Uri in a storage. */
public class StorageReference {
    public final Uri uri;
    public final FirebaseStorage storage;

    public StorageReference(Uri uri, FirebaseStorage storage) {
        this.uri = uri;
        this.storage = storage;
    }
}
