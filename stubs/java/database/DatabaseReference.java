package database;

/** Stand-in for com.google.firebase.database.DatabaseReference (not served here): a path in the database. */
public class DatabaseReference {
    public final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(path + "/" + child);
    }
}
