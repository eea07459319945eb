/*
 * Checks the menu screen. Its first start seeds seventy levels with only level 1 unlocked and
 * level 1 current, and later starts keep what is stored. With ads blocked it takes a theme with no
 * views. The remaining tests cover where each button leads or what it toggles. The sound test
 * registers a 100 ms clip for the button sound with Robolectric's media player and records every
 * player created, so it can check that the latest one plays and is released.
 */
package com.torrador.mathriddles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Button;

import com.torrador.mathriddles.db.QuizRepository;
import com.torrador.mathriddles.util.WebLink;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsMenuAndSeedsLevelsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("PLAY", ((Button) main.findViewById(R.id.play)).getText().toString());
        QuizRepository repository = repository();
        assertEquals(70, repository.getQuizListSize());
        assertFalse(repository.isLocked(1));
        assertTrue(repository.isLocked(2));
        assertTrue(repository.isLocked(70));
        assertEquals(1, SharedPrefs.getCurrentLevel(main));

        // Seeding only when the table is empty: a later start keeps the rows and their locks.
        repository.updateLock(repository.getQuiz(2));
        SharedPrefs.setCurrentLevel(main, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(70, repository.getQuizListSize());
        assertFalse(repository.isLocked(2));
        assertEquals(2, SharedPrefs.getCurrentLevel(main));
    }

    @Test
    public void blockedAdsShowTheNoScreenAndWireNothing() {
        // With is_ad_blocked set before start, the menu uses AppTheme_NoActivity, has no play
        // button and never seeds the table, so the count stays zero.
        adPrefs().edit().putBoolean(app().getString(R.string.is_ad_blocked), true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppTheme_NoActivity, (int) shadowOf(main).callGetThemeResId());
        assertNull(main.findViewById(R.id.play));
        assertEquals(0, repository().getQuizListSize());
    }

    @Test
    public void leavingForPlayFinishesTheMenuButThePopupAndPrivacyLinkDoNot() {
        // A pause with neither the popup nor the privacy link opened finishes the menu.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        assertTrue(main.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The privacy button starts an ACTION_VIEW intent for a fixed address, and a pause after
        // it leaves the menu unfinished.
        click(main, R.id.privacy_policy);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://privacy.example/policy"), browser.getData());
        controller.pause();
        assertFalse(main.isFinishing());
    }

    @Test
    public void followUsOpensTheFacebookPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.follow_us);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(WebLink.FACEBOOK_PAGE), browser.getData());
    }

    @Test
    public void soundTogglesAndPlaysOnlyWhileOn() {
        // The MediaInfo is 100 ms long with no preparation delay and is keyed by the
        // android.resource URI of the button sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/"
                + R.raw.button_sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is added here, so the last entry is the player for the
        // latest tap.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button sound = main.findViewById(R.id.sound_on_off);
        // The label names the current mode, which is off on a fresh start.
        assertEquals("SOUND OFF", sound.getText().toString());

        sound.performClick();
        assertEquals("SOUND ON", sound.getText().toString());
        assertEquals(QuizConstants.MODE_SOUND_ON, SharedPrefs.getSoundMode(main));
        // Switching to on plays the sound at once on the newest player.
        assertTrue(players.get(players.size() - 1).isPlaying());
        // Each player is released once its 100 ms sound ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());

        sound.performClick();
        assertEquals("SOUND OFF", sound.getText().toString());
        assertEquals(QuizConstants.MODE_SOUND_OFF, SharedPrefs.getSoundMode(main));
        // Tapping levels while off still creates a player, which the next assertion reads.
        click(main, R.id.levels);
        // Silent, the new player is released at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void exitAndBackFinishTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the exit button and the back key finish the menu.
        click(main, R.id.exit);
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
