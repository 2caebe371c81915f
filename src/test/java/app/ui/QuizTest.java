/*
 * Robolectric tests of the course quiz list, of taking a quiz in TestActivity, of its result and
 * solutions, and of the job alerts pager. takeQuiz stores the current quiz as JSON in the
 * preferences, builds TestActivity and keeps its controller in quiz so a test can recreate it. It
 * then waits for the three question groups, clicks the option matching each given answer and
 * submits. Scores are read with score. List and pager tests wait for adapters filled from the stub
 * server before checking their items.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.SimpleExoPlayerActivity;
import com.appx.core.activity.TestActivity;
import com.google.gson.JsonObject;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import utils.AppUtils;

public class QuizTest extends ScreenTest {
    private ActivityController<TestActivity> quiz;

    @Test
    public void courseQuizzesAreListedAndATapStoresTheCurrentQuiz() {
        MainActivity activity = open("CourseQuizFragment", "courseid", "1");
        RecyclerView list = activity.findViewById(R.id.quiz_list_recycler);
        waitFor(() -> list.getChildCount() == 2);
        // Course 1 has two quizzes; the second row shows its title in item_layout.
        assertEquals("Modern history", ((TextView) list.getChildAt(1).findViewById(R.id.item_layout)).getText().toString());
        list.getChildAt(0).performClick();
        // The tap stores the tapped quiz's JSON under CURRENT_QUIZ_MODEL, which TestActivity later
        // reads.
        assertTrue(AppUtils.getPreferences(context).getString("CURRENT_QUIZ_MODEL", "").contains("\"title\":\"Polity basics\""));
    }

    @Test
    public void aTappedQuizIsAttemptedOnTheServer() {
        RecyclerView list = open("CourseQuizFragment", "courseid", "1").findViewById(R.id.quiz_list_recycler);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // Tapping the second quiz posts one status record: user 1, "Attempted", type "5", and the
        // quiz id "2".
        waitFor(() -> server.data.getAsJsonArray("statuses").size() == 1);
        JsonObject status = server.data.getAsJsonArray("statuses").get(0).getAsJsonObject();
        // Compared as JSON text, so the field order matters as well as the values.
        assertEquals("{\"userid\":\"1\",\"status\":\"Attempted\",\"type\":\"5\",\"id\":\"2\"}", status.toString());
    }

    @Test
    public void aCourseWithoutQuizzesShowsNoQuizzes() {
        // Course 2 has no quizzes: the empty-state layout shows "No Quizzes" and the list is
        // hidden.
        MainActivity activity = open("CourseQuizFragment", "courseid", "2");
        TextView text = activity.findViewById(R.id.no_data_text);
        waitFor(() -> "No Quizzes".contentEquals(text.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_list_recycler).getVisibility());
    }

    @Test
    public void allRightAnswersScoreFull() {
        // Three matching answers give 3/3.
        assertEquals("Score: 3/3", score(takeQuiz("11", "The President", "Article 17")));
    }

    @Test
    public void aWrongAnswerLowersTheScore() {
        // Changing only the second answer to "Parliament" gives 2/3.
        assertEquals("Score: 2/3", score(takeQuiz("11", "Parliament", "Article 17")));
    }

    @Test
    public void theResultPlaysTheSolutionVideoAndSharesTheScore() {
        // "10" as the first answer scores 2/3, the score that then appears in the shared text.
        TestActivity activity = takeQuiz("10", "The President", "Article 17");
        activity.findViewById(R.id.solution_video).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        // The player is built from the started intent and shows the quiz title and the solution
        // video URL stored by takeQuiz.
        SimpleExoPlayerActivity player = Robolectric.buildActivity(SimpleExoPlayerActivity.class, video).setup().get();
        assertEquals("Polity basics", player.getTitle().toString());
        assertEquals("https://media.example.org/solutions/polity-basics.mp4",
                player.binding.player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        activity.findViewById(R.id.share_score).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, so the text is read from the
        // inner one.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("I scored 2/3 in the quiz \"Polity basics\" on StudyNest."));
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.wda.learning"));
    }

    @Test
    public void aQuestionOfTheResultOpensItsFullSolution() {
        TestActivity activity = takeQuiz("10", "Parliament", "Article 14");
        ((RecyclerView) activity.findViewById(R.id.solution_list)).getChildAt(1).performClick();
        idle();
        TextView full = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.test_container).getView();
        assertEquals("Who appoints the Chief Election Commissioner?\n\nAnswer: The President\n\n"
                + "Article 324 gives the appointment to the President.", full.getText().toString());
    }

    @Test
    public void theSolutionsShowEachQuestionsAnswerAndSolutionOnATap() {
        TestActivity activity = takeQuiz("10", "Parliament", "Article 14");
        activity.findViewById(R.id.view_solutions).performClick();
        idle();
        RecyclerView solutions = activity.findViewById(R.id.solutions_recycler);
        assertEquals(3, solutions.getChildCount());
        TextView second = solutions.getChildAt(1).findViewById(android.R.id.text2);
        assertEquals("Answer: The President\nArticle 324 gives the appointment to the President.", second.getText().toString());
        // The answer and explanation row starts hidden and each tap toggles it: GONE, VISIBLE,
        // GONE.
        assertEquals(View.GONE, second.getVisibility());
        solutions.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        solutions.getChildAt(1).performClick();
        assertEquals(View.GONE, second.getVisibility());
        // After the activity is recreated, the solutions list still has three items.
        quiz.recreate();
        assertEquals(3, ((RecyclerView) quiz.get().findViewById(R.id.solutions_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void jobAlertTabsListThePostsOfTheirCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((android.view.ViewGroup) activity.findViewById(R.id.dashboard_buttons)).getChildAt(3).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.jobs_pager);
        assertEquals("Admit Card", pager.getAdapter().getPageTitle(2));
        // Pages 0 and 2 are QuizExamFragment lists, taken from the pager adapter.
        ListView vacancies = ((QuizExamFragment) ((app.ui.listeners.ExamPagerAdapter) pager.getAdapter()).getItem(0)).list;
        ListView admitCards = ((QuizExamFragment) ((app.ui.listeners.ExamPagerAdapter) pager.getAdapter()).getItem(2)).list;
        // Both lists get their adapters only after the server answers.
        waitFor(() -> vacancies.getAdapter() != null && admitCards.getAdapter() != null);
        assertEquals(2, vacancies.getAdapter().getCount());
        assertEquals("IBPS PO: 4,000 probationary officers", vacancies.getAdapter().getItem(1));
        assertEquals("RRB NTPC admit card", admitCards.getAdapter().getItem(0));
        showAgain(activity);
        // After showAgain makes the screen anew, the pager is rebuilt with three pages.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.jobs_pager)).getAdapter().getCount());
        controller.destroy();
    }

    // TestActivity on the quiz "Polity basics", the given options checked, submitted.
    private TestActivity takeQuiz(String... answers) {
        // apply writes in the background, but the value is readable right away, so TestActivity
        // finds the quiz when it starts.
        AppUtils.getPreferences(context).edit().putString("CURRENT_QUIZ_MODEL", "{\"id\":\"1\",\"title\":\"Polity basics\","
                + "\"test_solutions_video\":\"https://media.example.org/solutions/polity-basics.mp4\"}").apply();
        quiz = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = quiz.get();
        // The three option groups are filled from the server's questions.
        waitFor(() -> activity.optionGroups.size() == 3);
        for (int i = 0; i < answers.length; i++) {
            RadioGroup group = activity.optionGroups.get(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                RadioButton option = (RadioButton) group.getChildAt(j);
                // An answer that matches no option in its group leaves that question unanswered.
                if (option.getText().toString().equals(answers[i])) {
                    option.performClick();
                }
            }
        }
        activity.submit.performClick();
        idle();
        return activity;
    }

    private static String score(TestActivity activity) {
        return ((TextView) activity.findViewById(R.id.quiz_score)).getText().toString();
    }
}
