/*
 * Checks the screen shown after a solved level. Its next button goes through the interstitial ad
 * helper before playing the level stored as current, which is 2 after solveLevelOne. With ads
 * blocked it goes straight on, and back returns to the level grid.
 */
package com.torrador.mathriddles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.torrador.mathriddles.util.InterstitialAdHelper;

import org.junit.Test;

public class NextLevelActivityTest extends AppTest {

    @Test
    public void nextShowsTheLoadedAdThenPlaysTheStoredLevel() {
        NextLevelActivity next = solveLevelOne();
        click(next, R.id.nextTo);
        // The interstitial is on screen until it closes.
        assertNull(shadowOf(next).getNextStartedActivity());
        // Running the main looper's queued tasks lets the ad end, and only then is play started
        // for level 2.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, opened(next, PlayActivity.class).getIntExtra(QuizConstants.CURRENT_LEVEL_KEY, 0));
    }

    @Test
    public void withAdsBlockedNextGoesStraightOn() {
        NextLevelActivity next = solveLevelOne();
        // The screen is built again from the same intent after the flag is set, and its next
        // button opens level 2 with no ad in between.
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_blocked), true).commit();
        next = start(NextLevelActivity.class, next.getIntent());
        click(next, R.id.nextTo);
        assertEquals(2, opened(next, PlayActivity.class).getIntExtra(QuizConstants.CURRENT_LEVEL_KEY, 0));
    }

    @Test
    public void adFreeBackThroughTheAdHelperFinishesTheScreen() {
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_free), true).commit();
        NextLevelActivity next = solveLevelOne();
        // With the app ad free, showAd given a null target and true finishes the screen without
        // starting anything.
        new InterstitialAdHelper(next).showAd(next, null, true);
        assertTrue(next.isFinishing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void backOpensTheLevelGrid() {
        NextLevelActivity next = solveLevelOne();
        next.onBackPressed();
        opened(next, LevelsActivity.class);
    }
}
