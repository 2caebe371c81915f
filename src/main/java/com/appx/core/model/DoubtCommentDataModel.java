package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply to a doubt: who wrote it, when, its text and an optional image (URL).
 */
public class DoubtCommentDataModel {
    private String id;
    /**
     * Read from the JSON key "user_name"; the other fields use their own names.
     */
    @SerializedName("user_name")
    private String userName;
    /**
     * The server's text as sent; nothing here parses it.
     */
    private String datetime;
    private String comment;
    private String image;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }
}
