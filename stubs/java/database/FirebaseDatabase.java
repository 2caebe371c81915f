package database;

/** Stand-in for com.google.firebase.database.FirebaseDatabase (not served here): the database at a URL. */
public class FirebaseDatabase {
    public final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        // A new instance per call; Firebase keeps one per URL.
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
