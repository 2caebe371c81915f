package com.appx.core.activity;

/**
 * The courses from the server; Show all reveals the rest.
 */
public class CourseActivity extends ItemsActivity {

    /**
     * Sets the server list key and keeps the default Show all label on the button.
     */
    public CourseActivity() {
        list = "courses";
    }
}
