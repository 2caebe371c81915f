/*
 * The constructor stores the list reference it is given, not a copy, so later changes to that list
 * show through exams.
 */
package com.appx.core.model;

import java.util.ArrayList;

/**
 * A titled section of exams.
 */
public class SectionModel {
    public final String title;
    public final ArrayList<YoutubeClassExamListModel> exams;

    public SectionModel(String title, ArrayList<YoutubeClassExamListModel> exams) {
        this.title = title;
        this.exams = exams;
    }
}
