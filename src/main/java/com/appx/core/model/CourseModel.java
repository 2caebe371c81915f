package com.appx.core.model;

import java.io.Serializable;

/**
 * A course, or any item the cart sells under a course's shape: name, price (may carry the "EMI - " marker), the
 * price kicker shown beside it, a thumbnail and its batch (e.g. "liveBatch").
 */
public class CourseModel implements Serializable {
    private String courseName;
    /**
     * Text, not a number: it may start with the "EMI - " marker, so remove that before parsing.
     */
    private String price;
    private String priceKicker;
    private String courseThumbnail;
    /**
     * The constructor never sets it, so it stays null unless deserialization fills it.
     */
    private String batch;

    public CourseModel(String courseName, String price, String priceKicker, String courseThumbnail) {
        this.courseName = courseName;
        this.price = price;
        this.priceKicker = priceKicker;
        this.courseThumbnail = courseThumbnail;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getBatch() {
        return batch;
    }
}
