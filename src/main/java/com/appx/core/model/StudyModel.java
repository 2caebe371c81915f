package com.appx.core.model;

/**
 * An item of study material: type "1" book, "2" notes, "3" syllabus, "4" e-book, "5" video, "6" PDF; the link is
 * its file or video.
 */
public class StudyModel {
    private String title;
    /**
     * Text "1" to "6": compare it as a string, not as a number.
     */
    private String type;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
