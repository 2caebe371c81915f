package app.listener;

import com.appx.core.model.StudyModel;

import java.util.List;

/**
 * A screen of study material: e-books and the like through showEbooks, notes through showNotes, or no data.
 */
public interface EBookView {
    void showNoData();

    /**
     * The defaults do nothing, so a screen overrides only the list it shows.
     */
    default void showEbooks(List<StudyModel> ebooks) {
    }

    default void showNotes(List<StudyModel> notes) {
    }
}
