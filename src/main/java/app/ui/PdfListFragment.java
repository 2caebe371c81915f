package app.ui;

import app.listener.StudyTabsView;

/**
 * The study PDFs (type "6") from the server, a tab of the study tabs.
 */
public class PdfListFragment extends StudyListFragment {

    public PdfListFragment(StudyTabsView tabs) {
        // The tabs are not kept; only type "6" goes to the base class.
        super("6");
    }
}
