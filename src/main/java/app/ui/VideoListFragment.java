package app.ui;

import app.listener.StudyTabsView;

/**
 * The study videos (type "5") from the server, a tab of the study tabs.
 */
public class VideoListFragment extends StudyListFragment {

    public VideoListFragment(StudyTabsView tabs) {
        // tabs is not kept. The page is only the type "5" study list.
        super("5");
    }
}
