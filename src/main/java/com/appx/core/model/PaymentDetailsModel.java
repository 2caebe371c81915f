/*
 * Pairs a price kicker with a course thumbnail, the same two values CourseModel carries. Both are
 * final, fixed by the constructor and read back unchanged.
 */
package com.appx.core.model;

public class PaymentDetailsModel {
    private final String priceKicker;
    private final String courseThumbnail;

    public PaymentDetailsModel(String priceKicker, String courseThumbnail) {
        this.priceKicker = priceKicker;
        this.courseThumbnail = courseThumbnail;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }
}
