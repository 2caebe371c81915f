package database;

/** Stand-in for com.google.firebase.database.core.Repo (not served here); FirebaseRefs only declares a field of it. */
public class Repo {
}
