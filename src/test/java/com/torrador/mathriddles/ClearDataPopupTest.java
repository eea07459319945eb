/*
 * Checks the popup that wipes progress. popupAfterProgress first solves level 1, which unlocks
 * level 2 and makes it current, then turns sound on, so both the clear path and the cancel path
 * have state to reset or keep.
 */
package com.torrador.mathriddles;

import static org.junit.Assert.*;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torrador.mathriddles.db.QuizRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ClearDataPopupTest extends AppTest {

    /** Solves level 1, opens the popup from the menu and turns the sound on. */
    private static ClearDataPopup popupAfterProgress() {
        solveLevelOne();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.restart);
        SharedPrefs.setSoundMode(main, QuizConstants.MODE_SOUND_ON);
        return follow(main, ClearDataPopup.class);
    }

    @Test
    public void clearResetsProgressAndPreferencesAndOpensTheMenu() {
        ClearDataPopup popup = popupAfterProgress();
        click(popup, R.id.clearNow);
        assertEquals("All data cleared. You can start form first level.", ShadowToast.getTextOfLatestToast());
        opened(popup, MainActivity.class);
        assertTrue(popup.isFinishing());

        // After clearing, the table holds seventy levels again with only level 1 unlocked, the
        // current level is back to 1 and sound is back off.
        QuizRepository repository = repository();
        assertEquals(70, repository.getQuizListSize());
        assertFalse(repository.isLocked(1));
        assertTrue(repository.isLocked(2));
        assertEquals(1, SharedPrefs.getCurrentLevel(popup));
        assertEquals(QuizConstants.MODE_SOUND_OFF, SharedPrefs.getSoundMode(popup));

        // The reseeded levels are found by their numbers again: solving level 1 unlocks level 2.
        solveLevelOne();
        assertFalse(repository.isLocked(2));
    }

    @Test
    public void cancelOnlyCloses() {
        ClearDataPopup popup = popupAfterProgress();
        DisplayMetrics dm = popup.getResources().getDisplayMetrics();
        WindowManager.LayoutParams window = popup.getWindow().getAttributes();
        // The popup window is sized to 70% of the screen width and 30% of its height, each
        // truncated to int.
        assertEquals((int) (dm.widthPixels * .7), window.width);
        assertEquals((int) (dm.heightPixels * .3), window.height);

        // Cancel finishes the popup and changes nothing: level 2 stays unlocked and current, and
        // sound stays on.
        click(popup, R.id.cancelClear);
        assertTrue(popup.isFinishing());
        assertFalse(repository().isLocked(2));
        assertEquals(2, SharedPrefs.getCurrentLevel(popup));
        assertEquals(QuizConstants.MODE_SOUND_ON, SharedPrefs.getSoundMode(popup));
    }
}
