package app.callbacks;

import com.appx.core.model.CourseModel;

import java.util.List;

/**
 * A screen that shows the courses a search found, or why it found none.
 */
public interface SearchResultView {
    /**
     * Gets the courses the search found.
     */
    void showSearchResults(List<CourseModel> courses);

    /**
     * message is text to show, not a string resource id.
     */
    void showError(String message);

    void hideResults();

    void onSearchCleared();
}
