package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A course category, named by its exam (e.g. "Banking").
 */
public class CourseCategoryItem {
    /**
     * Read from the JSON key "exam_category"; null when the server omits it.
     */
    @SerializedName("exam_category")
    private String examCategory;

    public String getExamCategory() {
        return examCategory;
    }
}
