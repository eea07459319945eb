/*
 * Checks the tips popup opened from the play screen's tips key. The hint and answer buttons show
 * their text once a rewarded ad has run. The text "No ads available" shows instead when ads are
 * blocked, when the app is ad free, or under the en-rBN locale. shown reads the hintAns view,
 * where both the tips and that message appear.
 */
package com.torrador.mathriddles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class TipsPopupTest extends AppTest {

    /** Opens the tips from the play screen's tips key. */
    private static TipsPopup tipsForLevel(int level) {
        PlayActivity play = playFromMenu(level);
        click(play, R.id.tips);
        return follow(play, TipsPopup.class);
    }

    private static String shown(TipsPopup tips) {
        return ((TextView) tips.findViewById(R.id.hintAns)).getText().toString();
    }

    @Test
    public void hintAndAnswerShowAfterTheRewardedAd() {
        TipsPopup tips = tipsForLevel(3);
        click(tips, R.id.hintAdButton);
        // Level 3's hint is the hint3 string, and its answer shows as 12.
        assertEquals(app().getString(R.string.hint3), shown(tips));

        tips = tipsForLevel(3);
        click(tips, R.id.answerAdButton);
        assertEquals("12", shown(tips));
        // Watching an ad loads the next one.
        click(tips, R.id.hintAdButton);
        assertEquals(app().getString(R.string.hint3), shown(tips));
    }

    @Test
    public void withAdsBlockedNoAdsAvailableShowsFor1300ms() {
        PlayActivity play = playFromMenu(1);
        // The blocked flag is set after the play screen is up but before the popup opens.
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_blocked), true).commit();
        click(play, R.id.tips);
        TipsPopup tips = follow(play, TipsPopup.class);
        click(tips, R.id.answerAdButton);
        assertEquals("No ads available", shown(tips));
        // The message lasts 1300 ms: still there at 1299 ms and gone at 1300 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1299));
        assertEquals("No ads available", shown(tips));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("", shown(tips));
    }

    @Test
    public void adFreeLoadsNoAds() {
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_free), true).commit();
        TipsPopup tips = tipsForLevel(1);
        click(tips, R.id.hintAdButton);
        assertEquals("No ads available", shown(tips));
    }

    @Test
    @Config(qualifiers = "en-rBN")
    public void noAdsInBrunei() {
        TipsPopup tips = tipsForLevel(1);
        click(tips, R.id.hintAdButton);
        assertEquals("No ads available", shown(tips));
    }

    @Test
    public void popupTakesPartOfTheScreenAndCloseFinishesIt() {
        TipsPopup tips = tipsForLevel(1);
        DisplayMetrics dm = tips.getResources().getDisplayMetrics();
        WindowManager.LayoutParams window = tips.getWindow().getAttributes();
        // The window is sized to 90% of the screen width and half its height, each truncated to
        // int.
        assertEquals((int) (dm.widthPixels * 0.9), window.width);
        assertEquals((int) (dm.heightPixels * 0.5), window.height);
        click(tips, R.id.closeTips);
        assertTrue(tips.isFinishing());
    }
}
