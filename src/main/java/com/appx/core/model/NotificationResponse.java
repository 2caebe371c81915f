/*
 * A list of notifications plus an unread count, which is zero unless set.
 */
package com.appx.core.model;

public class NotificationResponse extends ListResponse<NotificationModel> {
    private int unread;

    public int getUnread() {
        return unread;
    }
}
