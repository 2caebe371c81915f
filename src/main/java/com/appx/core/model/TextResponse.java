/*
 * Wraps a single text value, data, read back by its getter and null unless set.
 */
package com.appx.core.model;

public class TextResponse {
    private String data;

    public String getData() {
        return data;
    }
}
