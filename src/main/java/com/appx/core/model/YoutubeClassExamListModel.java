package com.appx.core.model;

/**
 * An exam of the free classes, its category and how many free videos it has.
 */
public class YoutubeClassExamListModel {
    private String exam_name;
    private String exam_category;
    /**
     * A count as text; parse it before arithmetic. The field names match the JSON keys as they
     * stand.
     */
    private String totalvideos;

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_category() {
        return exam_category;
    }

    public String getTotalvideos() {
        return totalvideos;
    }
}
