/*
 * Plays the trivia quiz through the UI. Each test starts from a fresh process, and
 * openQuizFromHome stores the questions in the app's database, clicks the trivia entry on
 * HomeActivity, and opens the intent Home started. Pages are found by their text with shown and
 * answered with performClick. Device.idle advances the app's clock, so the move due 2 s after an
 * answer runs. The result screen is opened directly with its "Result" and "SelectedAnswersArray"
 * extras. The server tests point HTTP at a ContentServer or at nothing.
 */
package com.tornedex.test;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tornedex.standin.ContentServer;
import com.tornedex.test.activities.HomeActivity;
import com.tornedex.test.activities.TriviaQuestionsActivity;
import com.tornedex.test.activities.TriviaQuestionsResultActivity;
import com.tornedex.test.controllers.TriviaQuestionsController;
import com.tornedex.test.interfaces.TriviaQuestionsActivityInterface;
import com.tornedex.test.model.TriviaQuestionsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trivia quiz as a user plays it from Home, and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TriviaTest {

    @Before
    public void newProcess() {
        // Each test stores its own questions, so it starts from Device.newProcess rather than from
        // whatever an earlier test left behind.
        Device.newProcess();
    }

    @Test
    public void quizOfThreeQuestionsWithOneWrongAnswer() {
        TriviaQuestionsActivity quiz = openQuizFromHome();
        ViewPager pager = quiz.findViewById(R.id.trivia_question_parent_layout);
        TextView score = quiz.findViewById(R.id.trivia_question_result_text);
        // Question 2 is answered wrong, so the score stays at 1/3 after it, then rises to 2/3 on
        // question 3.
        String[] choices = {"right 1", "wrong 2", "right 3"};
        String[] scores = {"1/3", "1/3", "2/3"};
        for (int n = 0; n < 3; n++) {
            assertEquals(n, pager.getCurrentItem());
            View option = shown(pager, choices[n]);
            option.performClick();
            // Once an option is answered it is disabled, so the same page cannot be scored twice.
            assertFalse(option.isEnabled());
            assertEquals(scores[n], score.getText().toString());
            // Two seconds of app time let the quiz move to the next page. After the last answer it
            // shows the end dialog instead, and the pager stays on page 2.
            Device.idle(2000);
        }
        assertEquals(2, pager.getCurrentItem());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog message is the ended string, a space, and the score.
        assertEquals(quiz.getString(R.string.triva_ended_message) + " 2/3", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle(0);
        // Confirming the dialog finishes the quiz activity.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void sevenInTenRightShowTheSuccessLine() {
        TriviaQuestionsActivity quiz = openQuizFromHome();
        ViewPager pager = quiz.findViewById(R.id.trivia_question_parent_layout);
        View success = quiz.findViewById(R.id.trivia_question_result_success_text);
        shown(pager, "right 1").performClick();
        Device.idle(2000);
        shown(pager, "right 2").performClick();
        // Two in three is below seven in ten.
        assertEquals(View.GONE, success.getVisibility());
        Device.idle(2000);
        shown(pager, "right 3").performClick();
        assertEquals("3/3", ((TextView) quiz.findViewById(R.id.trivia_question_result_text)).getText().toString());
        assertEquals(View.VISIBLE, success.getVisibility());
    }

    @Test
    public void quizWithNoStoredQuestionsAsksTheTriviaServer() throws Exception {
        // No questions are stored here, so the quiz must fetch them. The two question texts below
        // come from this content file, which the server plays back.
        ContentServer server = ContentServer.load(new File("src/test/resources/com/tornedex/test/content-4.35.json"));
        try {
            Device.proxyTo(server.port());
            TriviaQuestionsActivity quiz = openQuizFromHome(0);
            ViewPager pager = quiz.findViewById(R.id.trivia_question_parent_layout);
            // The fetch completes asynchronously, so the test waits until the adapter holds both
            // pages.
            Device.waitFor(() -> pager.getAdapter().getCount() == 2);
            shown(pager, "How many statues stand in the field?");
            shown(pager, "When was the armistice signed?");
            // A right answer to one of the two questions gives 1/2.
            shown(pager, "1953").performClick();
            assertEquals("1/2", ((TextView) quiz.findViewById(R.id.trivia_question_result_text)).getText().toString());
        } finally {
            // Stopped in finally, so the server closes even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void failedTriviaRequestHandsAnEmptyListToTheErrorCallback() throws Exception {
        // Nothing answers, so the request fails and the controller reports through
        // onErrorCallback.
        Device.proxyToNothing();
        final List<ArrayList<TriviaQuestionsModel>> failed = new ArrayList<>();
        new TriviaQuestionsController(new TriviaQuestionsActivityInterface() {
            @Override
            public void onSuccessCallback(ArrayList<TriviaQuestionsModel> questions) {
            }

            @Override
            public void onErrorCallback(ArrayList<TriviaQuestionsModel> questions) {
                failed.add(questions);
            }
        }, WWIIApplication.getInstance(), "korean").fetchTriviaQuestionsData("korean");
        // The callback arrives asynchronously; the test waits for exactly one call and then checks
        // that it received an empty list, not null.
        Device.waitFor(() -> failed.size() == 1);
        assertTrue(failed.get(0).isEmpty());
    }

    @Test
    public void answeredPageWhoseViewIsRebuiltShowsItsAnswerAndTakesNoOther() {
        TriviaQuestionsActivity quiz = openQuizFromHome();
        ViewPager pager = quiz.findViewById(R.id.trivia_question_parent_layout);
        shown(pager, "wrong 1").performClick();
        FragmentManager fragments = quiz.getSupportFragmentManager();
        for (Fragment page : fragments.getFragments()) {
            // The cast expects every fragment in the manager to be a TriviaQuestionFragment;
            // position 0 is the page just answered.
            if (((TriviaQuestionFragment) page).fragmentPosition == 0) {
                // Detaching and reattaching with commitNow destroys and rebuilds the page's view
                // synchronously. The page must therefore restore the answer from its own state,
                // not from the old view.
                fragments.beginTransaction().detach(page).commitNow();
                fragments.beginTransaction().attach(page).commitNow();
            }
        }
        View wrong = shown(pager, "wrong 1");
        assertFalse(wrong.isEnabled());
        // The rebuilt wrong option keeps the red background and stays disabled.
        assertEquals(quiz.getResources().getColor(R.color.red_tornedex), ((ColorDrawable) wrong.getBackground()).getColor());
    }

    @Test
    public void resultScreenShowsTheSuccessLineFromSeven() {
        // A score of 6 leaves the success line hidden and 7 shows it; the text always reads out of
        // 10.
        TriviaQuestionsResultActivity result = openResult("6");
        assertEquals("6/10", ((TextView) result.findViewById(R.id.trivia_question_result_text)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.trivia_question_result_success_text).getVisibility());

        result = openResult("7");
        assertEquals("7/10", ((TextView) result.findViewById(R.id.trivia_question_result_text)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.trivia_question_result_success_text).getVisibility());

        // "View result" starts the quiz with ResponseShowFlag "1". A quiz opened that way stays
        // open instead of finishing.
        result.findViewById(R.id.trivia_question_result_view_result_text).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("ResponseShowFlag"));
        TriviaQuestionsActivity quiz = Device.open(next);
        assertFalse(quiz.isFinishing());

        // The home icon starts HomeActivity with CLEAR_TOP and finishes the result screen.
        result.findViewById(R.id.imageButton1).performClick();
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());

        result = openResult("6");
        // The back view simply finishes the result screen.
        result.findViewById(R.id.textView1).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void nextWaitsForAnAnswerAndBackLeavesFromTheFirstPage() {
        TriviaQuestionsActivity quiz = openQuizFromHome();
        ViewPager pager = quiz.findViewById(R.id.trivia_question_parent_layout);
        View next = quiz.findViewById(R.id.btn_move_next);
        View back = quiz.findViewById(R.id.textView1);
        // Pressing next before answering leaves the pager on page 0.
        next.performClick();
        assertEquals(0, pager.getCurrentItem());
        shown(pager, "wrong 1").performClick();
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        // Moving by hand cancels the move due 2 s after the answer.
        Device.idle(2000);
        assertEquals(1, pager.getCurrentItem());
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Back from page 1 returns to page 0; back on page 0 finishes the quiz.
        back.performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quizHomeIconGoesHomeOnlyWhenOpenedFromTheResult() {
        TriviaQuestionsActivity quiz = openQuizFromHome();
        quiz.findViewById(R.id.imageButton1).performClick();
        // When the quiz is opened from Home, the home icon starts nothing and only finishes the
        // quiz.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertTrue(quiz.isFinishing());

        TriviaQuestionsResultActivity result = openResult("7");
        result.findViewById(R.id.trivia_question_result_view_result_text).performClick();
        // When the quiz is opened through the result's intent, the home icon starts HomeActivity
        // with CLEAR_TOP.
        quiz = Device.open(shadowOf(result).getNextStartedActivity());
        quiz.findViewById(R.id.imageButton1).performClick();
        Intent home = shadowOf(quiz).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(quiz.isFinishing());
    }

    private static TriviaQuestionsActivity openQuizFromHome() {
        // Three stored questions, with answers "right 1" to "right 3".
        return openQuizFromHome(3);
    }

    /** Stores that many questions as the update service does, answer "right n", and opens the quiz. */
    private static TriviaQuestionsActivity openQuizFromHome(int questions) {
        for (int n = 1; n <= questions; n++) {
            // Each question's options list "wrong n", "right n", "other n" and an empty string, so
            // the right answer is always the second option.
            WWIIApplication.getInstance().getDatabaseHandlerObj().addTriviaQuestion(new TriviaQuestionsModel("q" + n,
                    "Question " + n + ". ", "<font color=#000000>Question " + n + "?</font>", "right " + n,
                    new ArrayList<>(Arrays.asList("wrong " + n, "right " + n, "other " + n, ""))));
        }
        // Both raw resources are registered with Device before Home opens the quiz.
        Device.knowRawVideo("true_sound");
        Device.knowRawVideo("false_sound");
        // setup() drives HomeActivity through its lifecycle to resumed, so its click handlers are
        // ready.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_trivia_text).performClick();
        // Opening the intent Home started builds the quiz exactly as launching it from Home would.
        return Device.open(shadowOf(home).getNextStartedActivity());
    }

    private static TriviaQuestionsResultActivity openResult(String score) {
        // The score comes from the extra "Result", and the answers list always holds three
        // entries.
        return Device.open(new Intent(Device.app(), TriviaQuestionsResultActivity.class).putExtra("Result", score)
                .putStringArrayListExtra("SelectedAnswersArray", new ArrayList<>(Arrays.asList("1", "0", "1"))));
    }

    /** The view showing that text on the pager's pages. */
    private static View shown(ViewPager pager, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches all pages the pager has attached, not only the current page.
        pager.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the text, get(0) throws and the test fails.
        return found.get(0);
    }
}
