/*
 * Gson TypeToken capturing List<CourseCategoryItem>, so JSON arrays can be deserialized into that
 * generic list type.
 */
package app.ui;

import com.appx.core.model.CourseCategoryItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CourseCategoryListType extends TypeToken<List<CourseCategoryItem>> {

    public CourseCategoryListType(CourseCategoryFragment fragment) {
    }
}
