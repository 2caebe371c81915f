package com.appx.core.model;

/**
 * An exam of a job-alert category (1 vacancy, 2 results, 3 admit card); also a tab of those categories.
 */
public class QuizExam {
    private String exam;
    /**
     * 1 vacancy, 2 results, 3 admit card; nothing here checks the value.
     */
    private int category;

    public QuizExam(String exam, int category) {
        this.exam = exam;
        this.category = category;
    }

    public String getExam() {
        return exam;
    }

    public int getCategory() {
        return category;
    }
}
