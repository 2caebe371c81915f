package com.appx.core.model;

/**
 * A current-affairs video: its id (numeric text), title and link.
 */
public class ExamSpecialModel {
    /**
     * Numeric text; parse it before arithmetic or ordering by it.
     */
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
