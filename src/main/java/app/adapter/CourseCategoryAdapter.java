/*
 * On construction, fills the inherited RowAdapter items with each category's exam-category name,
 * in the order given.
 */
package app.adapter;

import android.content.Context;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

import app.ui.listeners.RowAdapter;

/**
 * Rows of the course categories' names.
 */
public class CourseCategoryAdapter extends RowAdapter {

    public interface CategoryClickListener {
    }

    public interface CategoryListener extends CategoryClickListener {
    }

    public CourseCategoryAdapter(Context context, List<CourseCategoryItem> categories, CategoryClickListener listener) {
        // Each category adds one row, so repeated names show as repeated rows.
        for (CourseCategoryItem category : categories) {
            items.add(category.getExamCategory());
        }
    }
}
