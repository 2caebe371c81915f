package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A doubt the user asked: its text, when, for which exam, and an optional image (URL). Handed to the doubt screen as
 * its argument "doubt".
 */
public class DoubtListDataModel implements Serializable {
    private String id;
    /**
     * Read from "exam_id"; user_name likewise keeps the server's snake-case key.
     */
    @SerializedName("exam_id")
    private String examId;
    @SerializedName("user_name")
    private String userName;
    private String datetime;
    private String doubt;
    private String image;

    public String getId() {
        return id;
    }

    public String getExamId() {
        return examId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDoubt() {
        return doubt;
    }

    public String getImage() {
        return image;
    }
}
