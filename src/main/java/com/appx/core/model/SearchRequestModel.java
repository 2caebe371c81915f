package com.appx.core.model;

import com.google.gson.Gson;

/**
 * A course search: the text, the screen it comes from, the filters (empty for none), the start offset and the
 * teacher whose courses it searches.
 */
public class SearchRequestModel {
    private final String query;
    private final String source;
    private final String category;
    private final String subCategory;
    private final String type;
    /**
     * Offset of the first result wanted, e.g. 0 for the first page.
     */
    private final int start;
    private final String teacherId;

    public SearchRequestModel(String query, String source, String category, String subCategory, String type,
                              int start, String teacherId) {
        this.query = query;
        this.source = source;
        this.category = category;
        this.subCategory = subCategory;
        this.type = type;
        this.start = start;
        this.teacherId = teacherId;
    }

    public String getQuery() {
        return query;
    }

    public String getTeacherId() {
        return teacherId;
    }

    /**
     * Gson writes every field, including those without getters, so this text is the request's
     * JSON. Renaming a field renames its key.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
