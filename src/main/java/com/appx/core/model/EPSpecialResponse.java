package com.appx.core.model;

import java.util.List;

/**
 * The server's answer to a request for a page of current-affairs videos: its status and message, the page and the
 * total (numeric text) of all pages.
 */
public class EPSpecialResponse {
    /**
     * 0 when the server omits it, as for any unset int.
     */
    private int status;
    private String message;
    /**
     * A count as text: parse it before comparing it with the pages loaded. Null if absent.
     */
    private String total;
    private List<ExamSpecialModel> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }

    public List<ExamSpecialModel> getData() {
        return data;
    }
}
