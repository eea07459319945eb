package com.torrador.mathriddles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torrador.mathriddles.db.QuizDatabase;
import com.torrador.mathriddles.db.QuizRepository;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app under Robolectric and follows the intents its screens start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test gets a new application, so the app's database singleton is closed after it, once a
     * read behind the writes still queued has waited for them.
     */
    @After
    public void closeSingletons() {
        QuizDatabase db = ReflectionHelpers.getStaticField(QuizDatabase.class, "instance");
        if (db != null) {
            repository().getQuizListSize();
            db.close();
            ReflectionHelpers.setStaticField(QuizDatabase.class, "instance", null);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static QuizRepository repository() {
        return new QuizRepository(RuntimeEnvironment.getApplication());
    }

    /** The iap_products preferences, where the ad flags and click count live. */
    static SharedPreferences adPrefs() {
        return app().getSharedPreferences(app().getString(R.string.iap_products), Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the menu, which seeds the levels, stores the level as current and plays it. */
    static PlayActivity playFromMenu(int level) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPrefs.setCurrentLevel(main, level);
        click(main, R.id.play);
        return follow(main, PlayActivity.class);
    }

    /** Plays level 1 from the menu and types its answer, which leads to the next-level screen. */
    static NextLevelActivity solveLevelOne() {
        PlayActivity play = playFromMenu(1);
        click(play, R.id.input5);
        click(play, R.id.enter);
        return follow(play, NextLevelActivity.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next intent the activity started, checked to open the given screen. */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next intent the activity started into the screen it opens. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(screen, opened(from, screen));
    }
}
