/*
 * Loads the selected quiz from TestViewModel, fetches its questions and builds one question text
 * plus one radio group of options per question, showing Submit once they are laid out. Submit
 * scores the checked options against each question's answer, stores the result in the view model,
 * hides the quiz and shows QuizResultFragment. Scoring relies on viewModel.questions and
 * optionGroups sharing the same indices.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.ListResponse;
import com.appx.core.model.QuizQuestionsModel;
import com.appx.core.model.QuizResultModel;
import com.appx.core.model.QuizTitleModel;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.QuizResultFragment;
import app.viewmodel.TestViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the quiz saved as CURRENT_QUIZ_MODEL: its questions from the server, each with its options; Submit shows the
 * result. The optional extra isQuizTestSeries is put only when true.
 */
public class TestActivity extends AppCompatActivity {
    public QuizTitleModel testTitleModel;
    public boolean isQuizTestSeries;
    public TestViewModel viewModel;
    public LinearLayout questionsLayout;
    /**
     * One radio group per question, in the same order as viewModel.questions.
     */
    public final List<RadioGroup> optionGroups = new ArrayList<>();
    public Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // A missing extra counts as false.
        isQuizTestSeries = getIntent().getBooleanExtra("isQuizTestSeries", false);
        viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        testTitleModel = viewModel.getSelectedTest();
        setTitle(testTitleModel.getTitle());
        questionsLayout = findViewById(R.id.test_questions);
        submit = findViewById(R.id.test_submit);
        submit.setOnClickListener(v -> submit());
        viewModel.api.getQuizQuestions(testTitleModel.getId()).enqueue(new Callback<ListResponse<QuizQuestionsModel>>() {
            @Override
            public void onResponse(Call<ListResponse<QuizQuestionsModel>> call,
                                   Response<ListResponse<QuizQuestionsModel>> response) {
                // HTTP error codes and network failures both go to the view model's handleError,
                // the network case as NO_NETWORK.
                if (response.isSuccessful()) {
                    showQuestions(response.body().getData());
                } else {
                    viewModel.handleError(TestActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<QuizQuestionsModel>> call, Throwable throwable) {
                viewModel.handleError(TestActivity.this, TestViewModel.NO_NETWORK);
            }
        });
    }

    private void showQuestions(List<QuizQuestionsModel> questions) {
        // Stored before the views are built, so that submit can match group i to question i.
        viewModel.questions = questions;
        for (QuizQuestionsModel question : questions) {
            TextView text = new TextView(this);
            text.setText(question.getQuestion());
            RadioGroup options = new RadioGroup(this);
            for (String option : question.getOptions()) {
                RadioButton button = new RadioButton(this);
                button.setText(option);
                options.addView(button);
            }
            questionsLayout.addView(text);
            questionsLayout.addView(options);
            optionGroups.add(options);
        }
        // Submit is made visible only here, after every group has been added to optionGroups.
        submit.setVisibility(View.VISIBLE);
    }

    // A point for each question whose checked option is the right one.
    private void submit() {
        QuizResultModel result = new QuizResultModel();
        for (int i = 0; i < optionGroups.size(); i++) {
            // With nothing checked the id is -1, findViewById finds no view and returns null, so
            // an unanswered question scores nothing.
            RadioButton checked = optionGroups.get(i).findViewById(optionGroups.get(i).getCheckedRadioButtonId());
            // Matching is by exact option text: with 3 questions, two answered correctly and one
            // left blank, score is 2 and total is 3.
            if (checked != null && checked.getText().toString().equals(viewModel.questions.get(i).getAnswer())) {
                result.score++;
            }
        }
        result.total = optionGroups.size();
        viewModel.result = result;
        findViewById(R.id.test_quiz).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.test_container, new QuizResultFragment()).commit();
    }
}
