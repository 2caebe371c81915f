package app.ui;

/**
 * The books (type "1") from the server.
 */
public class BooksFragment extends StudyListFragment {

    public BooksFragment() {
        // The only difference from StudyListFragment is the type "1" passed here.
        super("1");
    }
}
