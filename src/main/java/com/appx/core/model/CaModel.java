package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A current-affairs item: type "1" daily, "2" monthly; the link is a PDF or a web page.
 */
public class CaModel {
    private String title;
    private String type;
    /**
     * Read from the JSON key "pdf_link", even when the link is a web page.
     */
    @SerializedName("pdf_link")
    private String pdfLink;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}
