package com.appx.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher as the instructor screen shows them: name, picture and courses.
 */
public class InstructorDataItem {
    private String id;
    private String name;
    private String picture;
    /**
     * Starts empty, so the list is not null when the key is absent. getCourses returns this list
     * itself, not a copy.
     */
    private List<CourseModel> courses = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<CourseModel> getCourses() {
        return courses;
    }
}
