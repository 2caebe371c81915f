package app.listener;

/**
 * The screen of the study tabs that hosts the video and PDF lists.
 */
public interface StudyTabsView {
}
