package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A course kept on Google Drive: its title, sub-category and link.
 */
public class GoogleDriveCourseModel {
    /**
     * id and link have no getters; only reflection reads them.
     */
    private String id;
    private String title;
    /**
     * Read from "sub_category".
     */
    @SerializedName("sub_category")
    private String subCategory;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
