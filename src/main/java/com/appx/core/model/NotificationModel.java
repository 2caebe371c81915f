/*
 * One notification's title, message and date, all as text with getters only, each null unless set.
 */
package com.appx.core.model;

public class NotificationModel {
    private String title;
    private String message;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
