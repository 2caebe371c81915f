package app.ui;

/**
 * The syllabus items (type "3") from the server.
 */
public class SyllabusFragment extends StudyListFragment {

    public SyllabusFragment() {
        // The server is asked for type "3". The rows show as in the other study lists.
        super("3");
    }
}
