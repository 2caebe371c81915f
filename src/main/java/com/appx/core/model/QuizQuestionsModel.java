package com.appx.core.model;

import java.util.List;

/**
 * A question of a quiz with its options, the right option (its text) and the solution.
 */
public class QuizQuestionsModel {
    private String question;
    private List<String> options;
    /**
     * The right option's text, not its index: compare it with an entry of options.
     */
    private String answer;
    private String solution;

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSolution() {
        return solution;
    }
}
