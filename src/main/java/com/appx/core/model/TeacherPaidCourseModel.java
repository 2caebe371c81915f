package com.appx.core.model;

/**
 * A course a teacher sells: its name and price.
 */
public class TeacherPaidCourseModel {
    private String id;
    private String courseName;
    /**
     * Price is text as the server sends it; id has no getter.
     */
    private String price;

    public String getCourseName() {
        return courseName;
    }

    public String getPrice() {
        return price;
    }
}
