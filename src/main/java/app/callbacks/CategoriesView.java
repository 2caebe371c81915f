package app.callbacks;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

/**
 * A screen that shows course categories.
 */
public interface CategoriesView {
    /**
     * The default does nothing, so only a screen that shows categories has to override it.
     */
    default void showCategories(List<CourseCategoryItem> categories) {
    }
}
