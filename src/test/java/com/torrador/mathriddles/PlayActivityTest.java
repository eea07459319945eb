/*
 * Checks the play screen reached from the menu: its title and question picture for the stored
 * level, the digit keypad and clear key, the right and wrong answer paths, and the back and tips
 * keys. type taps a run of key views in order, so an answer and the enter key can be fed in one
 * call.
 */
package com.torrador.mathriddles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

public class PlayActivityTest extends AppTest {

    private static void type(PlayActivity play, int... keys) {
        for (int key : keys) {
            click(play, key);
        }
    }

    @Test
    public void playShowsTheStoredLevelAndItsPicture() throws InterruptedException {
        PlayActivity play = playFromMenu(3);
        assertEquals("Level 3", ((TextView) play.findViewById(R.id.appBarTitle)).getText().toString());
        ImageView question = play.findViewById(R.id.question);
        // The picture does not appear at once: each round sleeps 20 ms and runs the main looper's
        // queued tasks, for up to 50 rounds or about one second, before the assertion.
        for (int i = 0; i < 50 && question.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(question.getDrawable());
    }

    @Test
    public void keypadTypesDigitsAndClearEmptiesTheField() {
        PlayActivity play = playFromMenu(1);
        EditText answer = play.findViewById(R.id.answer);
        type(play, R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5,
                R.id.input6, R.id.input7, R.id.input8, R.id.input9, R.id.input0);
        assertEquals("1234567890", answer.getText().toString());
        click(play, R.id.clearText);
        assertEquals("", answer.getText().toString());
    }

    @Test
    public void rightAnswerUnlocksTheNextLevelAndOpensTheNextLevelScreen() {
        PlayActivity play = playFromMenu(1);
        // Level 1's answer is 5; entering it unlocks level 2 alone, makes 2 current and opens the
        // next-level screen with 1 as its level extra.
        type(play, R.id.input5, R.id.enter);
        assertEquals(1, opened(play, NextLevelActivity.class).getIntExtra(QuizConstants.CURRENT_LEVEL_KEY, 0));
        assertFalse(repository().isLocked(2));
        assertTrue(repository().isLocked(3));
        assertEquals(2, SharedPrefs.getCurrentLevel(play));
    }

    @Test
    public void wrongAnswerEmptiesTheFieldAndWarnsFor1200ms() {
        PlayActivity play = playFromMenu(1);
        TextView wrongAns = play.findViewById(R.id.wrongAns);
        // 55 is wrong: nothing starts, the field empties and level 2 stays locked.
        type(play, R.id.input5, R.id.input5, R.id.enter);
        assertNull(shadowOf(play).getNextStartedActivity());
        assertEquals("", ((EditText) play.findViewById(R.id.answer)).getText().toString());
        assertEquals("Wrong. Try Again!", wrongAns.getText().toString());
        assertTrue(repository().isLocked(2));

        // The warning lasts 1200 ms: it is still shown at 1199 ms and cleared at 1200 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1199));
        assertEquals("Wrong. Try Again!", wrongAns.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("", wrongAns.getText().toString());
    }

    @Test
    public void backArrowAndBackKeyOpenTheLevelGrid() {
        PlayActivity play = playFromMenu(1);
        // The back arrow and the back key each open the level grid.
        click(play, R.id.back);
        opened(play, LevelsActivity.class);
        play.onBackPressed();
        opened(play, LevelsActivity.class);
    }

    @Test
    public void tipsKeyOpensTheTipsForThisLevel() {
        PlayActivity play = playFromMenu(1);
        click(play, R.id.tips);
        assertEquals(1, opened(play, TipsPopup.class).getIntExtra(QuizConstants.CURRENT_LEVEL_KEY, 0));
    }
}
