package com.appx.core.activity;

import android.content.Context;
import android.os.Bundle;

import com.appx.core.model.QuizTitleModel;
import com.google.gson.Gson;
import com.wda.learning.R;

import api.ApiClient;
import api.RowsCallback;
import utils.AppUtils;

/**
 * The quiz saved as CURRENT_QUIZ_MODEL and its number of questions from the server; Start test opens it once it
 * has questions (extra isQuizTestSeries: as a test series).
 */
public class TestSectionActivity extends ItemsActivity {
    public boolean canStartTest;
    public Context context;
    public boolean isQuizTestSeries;

    public TestSectionActivity() {
        // The label is set before ItemsActivity.onCreate puts it on the button.
        button = R.string.start_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isQuizTestSeries = getIntent().getBooleanExtra("isQuizTestSeries", false);
        // CURRENT_QUIZ_MODEL must be stored; a missing value makes fromJson return null and
        // test.getId() throw.
        QuizTitleModel test = new Gson().fromJson(AppUtils.getPreferences(this).getString("CURRENT_QUIZ_MODEL", null),
                QuizTitleModel.class);
        ApiClient.getInstance().getApi().getQuizQuestions(test.getId()).enqueue(new RowsCallback<>(this, questions -> {
            // Replaces the screen title with the quiz title and its question count.
            binding.messageText.setText(getString(R.string.test_questions, test.getTitle(), questions.size()));
            // Stays false until the answer arrives, and false for a quiz with no questions.
            canStartTest = !questions.isEmpty();
        }));
    }
}
