package com.appx.core.model;

import java.util.List;

/**
 * The server's answer to a request for a list: the items of type T, or none and the reason in the message.
 */
public class ListResponse<T> {
    /**
     * Check for null or empty before reading; the message gives the reason.
     */
    private List<T> data;
    private String message;

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
