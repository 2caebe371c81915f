package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a request for sub-categories: their names (types).
 */
public class CourseSubCategoryResponse {
    /**
     * The JSON key "data" holds plain strings, not objects.
     */
    @SerializedName("data")
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }
}
