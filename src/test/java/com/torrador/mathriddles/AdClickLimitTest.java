/*
 * Checks the ad click limit kept in the iap_products preferences. Banner, rewarded-video and
 * interstitial clicks all raise one counter. When a fifth click comes within seven days of the
 * first, ads are blocked and the current screen finishes and restarts with its own intent. The
 * helpers read the counter and the block flag straight from preferences, and fourClicksSince
 * plants a count of four with a chosen first-click time, so one more click decides each case.
 */
package com.torrador.mathriddles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

public class AdClickLimitTest extends AppTest {

    private static int clicks() {
        return adPrefs().getInt(app().getString(R.string.ad_click_count), 0);
    }

    private static boolean blocked() {
        return adPrefs().getBoolean(app().getString(R.string.is_ad_blocked), false);
    }

    /** Four clicks so far, the first of them the given number of days ago. */
    private static void fourClicksSince(int daysAgo) {
        // commit writes synchronously, so the planted values are in place before the click under
        // test reads them.
        adPrefs().edit().putInt(app().getString(R.string.ad_click_count), 4)
                .putString(app().getString(R.string.banner_ad_click_first_time),
                        DateTime.now(TimeZone.getDefault()).minusDays(daysAgo).toString()).commit();
    }

    @Test
    public void fiveBannerTapsBlockAdsAndRestartTheScreen() {
        PlayActivity play = playFromMenu(1);
        click(play, R.id.adView);
        assertEquals(1, clicks());
        assertNotNull(adPrefs().getString(app().getString(R.string.banner_ad_click_first_time), null));
        for (int i = 0; i < 4; i++) {
            click(play, R.id.adView);
        }
        assertTrue(blocked());
        // The screen restarts itself: the intent it starts is the very same object it was launched
        // with.
        assertTrue(play.isFinishing());
        Intent restart = shadowOf(play).getNextStartedActivity();
        assertSame(play.getIntent(), restart);

        // On the restarted screen a banner tap leaves the count at five.
        PlayActivity again = start(PlayActivity.class, restart);
        click(again, R.id.adView);
        assertEquals(5, clicks());
    }

    @Test
    public void fifthClickBlocksWithinSevenDaysOfTheFirstAndResetsTheCountAfter() {
        PlayActivity play = playFromMenu(1);
        click(play, R.id.tips);
        TipsPopup tips = follow(play, TipsPopup.class);

        // Eight days after the first click the window has passed, so the click resets the count to
        // zero instead of blocking.
        fourClicksSince(8);
        tips.onRewardedVideoAdLeftApplication();
        assertFalse(blocked());
        assertEquals(0, clicks());
        assertFalse(tips.isFinishing());

        // A first click seven days back is still inside the window, so this fifth click blocks and
        // finishes the popup.
        fourClicksSince(7);
        tips.onRewardedVideoAdLeftApplication();
        assertTrue(blocked());
        assertTrue(tips.isFinishing());
        assertSame(tips.getIntent(), shadowOf(tips).getNextStartedActivity());
    }

    @Test
    public void interstitialClicksAddToTheSameCount() {
        NextLevelActivity next = solveLevelOne();
        click(next, R.id.nextTo);
        // The interstitial's listener is pulled out by reflection, through the helper's
        // interstitialAd field and then its adListener, so the test can fire a click directly.
        Object interstitial = ReflectionHelpers.getField(next.interstitialAdHelper, "interstitialAd");
        AdListener listener = ReflectionHelpers.getField(interstitial, "adListener");

        // One banner click plus one interstitial click give two, so both kinds feed the same
        // counter.
        click(playFromMenu(2), R.id.adView);
        listener.onAdLeftApplication();
        assertEquals(2, clicks());
        fourClicksSince(0);
        listener.onAdLeftApplication();
        assertTrue(blocked());
        assertTrue(next.isFinishing());
    }

    @Test
    public void adFreeLoadsNoBanner() {
        // With is_ad_free set, tapping the banner view counts nothing.
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_free), true).commit();
        PlayActivity play = playFromMenu(1);
        click(play, R.id.adView);
        assertEquals(0, clicks());
    }
}
