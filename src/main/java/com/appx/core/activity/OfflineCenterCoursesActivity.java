package com.appx.core.activity;

/**
 * The courses of the offline centres from the server; Show all reveals the rest.
 */
public class OfflineCenterCoursesActivity extends ItemsActivity {

    public OfflineCenterCoursesActivity() {
        // Sets the server list key; the button keeps Show all.
        list = "offline_center_courses";
    }
}
