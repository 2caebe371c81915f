package storageutil;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

/** Stand-in for com.google.firebase.storage.internal.Util.normalize (not served here): a gs:// address as a Uri. */
public class StorageUri {
    public static Uri parse(String url) throws UnsupportedEncodingException {
        return Uri.parse(url);
    }
}
