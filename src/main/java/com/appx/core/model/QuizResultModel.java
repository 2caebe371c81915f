package com.appx.core.model;

/**
 * The outcome of a quiz: right answers out of the questions asked.
 */
public class QuizResultModel {
    /**
     * E.g. score 7 with total 10 means seven right out of ten questions asked.
     */
    public int score;
    public int total;
}
