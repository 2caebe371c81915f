package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz of a course: its id (numeric text), title and the video that explains its solutions.
 */
public class QuizTitleModel {
    private String id;
    private String title;
    /**
     * Read from "test_solutions_video". The id is numeric text; parse it before doing arithmetic.
     */
    @SerializedName("test_solutions_video")
    private String testSolutionsVideo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTestSolutionsVideo() {
        return testSolutionsVideo;
    }
}
