package com.appx.core.model;

import java.util.List;

/**
 * The server's answer to a request for a list: the items of type T.
 */
public class ListResponse<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
