package com.appx.core.model;

/**
 * A current-affairs byte: a short piece of news, its title and text.
 */
public class BytesModel {
    /**
     * Only deserialization sets these; either stays null if the server leaves it out.
     */
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
