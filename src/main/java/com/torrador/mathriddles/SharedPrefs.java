/*
 * Static helpers that keep player progress and settings in one private preferences file, named by
 * a string resource. The file holds the current level number and the sound mode, each under its
 * own string-resource key. playButtonSound reads the sound mode on every call to decide whether to
 * play. insertAll seeds 70 quiz rows, only when the repository reports none, with level 1 open and
 * every other level locked. restartAll empties the table, reseeds it through insertAll, and then
 * clears every stored preference.
 */
package com.torrador.mathriddles;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.torrador.mathriddles.db.Quiz;
import com.torrador.mathriddles.db.QuizRepository;

public class SharedPrefs {

    /**
     * Sets the current level state in the storage for persistence
     */
    public static void setCurrentLevel(Context context, int levelNo) {
        // Every accessor reopens the same file by the same resource name, so reads see what the
        // setters wrote only while those names match.
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.quiz_app_shared_pref),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key comes from a string resource, so getCurrentLevel must use the same resource to
        // find the value.
        editor.putInt(context.getString(R.string.current_level), levelNo);
        // commit() writes to storage on the calling thread before it returns; its boolean result
        // is ignored here.
        editor.commit();
    }

    /**
     * Gets the current level state saved from storage
     */
    public static int getCurrentLevel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.quiz_app_shared_pref),
                Context.MODE_PRIVATE);

        // Returns 1 when nothing is stored, as on first launch or after restartAll clears the
        // file.
        return preferences.getInt(context.getString(R.string.current_level), QuizConstants.DEFAULT_CURRENT_LEVEL);
    }

    /**
     * Sets the current sound mode in the storage for persistence
     */
    public static void setSoundMode(Context context, int mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.quiz_app_shared_pref),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Any int is accepted. playButtonSound plays only for MODE_SOUND_ON (-300), so any other
        // stored value acts as silent.
        editor.putInt(context.getString(R.string.sound_mode), mode);
        editor.commit();
    }

    /**
     * Gets the current sound mode from storage
     */
    public static int getSoundMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.quiz_app_shared_pref),
                Context.MODE_PRIVATE);
        // Defaults to MODE_SOUND_OFF, so the button sound stays silent until a mode of
        // MODE_SOUND_ON is saved.
        return preferences.getInt(context.getString(R.string.sound_mode), QuizConstants.DEFAULT_SOUND_MODE);
    }

    /**
     * Plays button sound for different actions
     */
    public static void playButtonSound(Context context) {
        // Called on every keypad press; the sound starts only when the stored mode is
        // MODE_SOUND_ON. The player is released once the sound ends, or at once when silent.
        MediaPlayer buttonPlayer = MediaPlayer.create(context, R.raw.button_sound);
        // The player is created fresh on each call and has not started, so isPlaying() is false
        // here. The sound-mode check alone decides, and rapid presses each get their own player
        // and can overlap.
        if(getSoundMode(context) == QuizConstants.MODE_SOUND_ON && !buttonPlayer.isPlaying()) {
            buttonPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself in this callback, so the many players created by
                    // fast presses are not held after they finish.
                    mp.release();
                }
            });
            buttonPlayer.start();
        } else if (buttonPlayer != null) {
            buttonPlayer.release();
        }
    }

    /**
     * Clears all data and populates defaults
     */
    public static void restartAll(QuizRepository quizRepository, Context context) {
        // Order matters: the table is emptied first so that insertAll's size check sees zero and
        // reseeds all 70 levels.
        quizRepository.deleteAll();
        // insertAll also writes current level 1, but the clear below removes that entry;
        // getCurrentLevel still returns 1 through its default.
        insertAll(quizRepository,context);
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.quiz_app_shared_pref),
                Context.MODE_PRIVATE);
        // Clears every key in this preferences file, including the sound mode, which then reads as
        // MODE_SOUND_OFF.
        preferences.edit().clear().commit();
    }

    /**
     * Seeds the quiz table only when the repository reports zero rows; once any row exists,
     * further calls write nothing, not even the current level.
     */
    public static void insertAll(QuizRepository quizRepository, Context context) {
        if(quizRepository.getQuizListSize()==0) {
            // Current level is set to 1 before the rows are inserted, matching the only row
            // created unlocked.
            setCurrentLevel(context, QuizConstants.DEFAULT_CURRENT_LEVEL);
            // Level 1 is inserted with the flag false; the flag is then set to true for every
            // later level, so levels 2 to 70 start locked.
            boolean lock = false;
            // Each row stores resource ids for question, answer and hint. PlayActivity and
            // TipsPopup resolve these by the names qN, ansN and hintN instead, so the ids and
            // names must refer to the same resources.
            Quiz level1 = new Quiz(1, R.drawable.q1, R.string.ans1, R.string.hint1, lock);
            quizRepository.insertQuiz(level1);
            // From here on every row shares this locked value; PlayActivity unlocks the next level
            // through updateLock on each correct answer.
            lock = true;
            Quiz level2 = new Quiz(2, R.drawable.q2, R.string.ans2, R.string.hint2, lock);
            quizRepository.insertQuiz(level2);
            Quiz level3 = new Quiz(3, R.drawable.q3, R.string.ans3, R.string.hint3, lock);
            quizRepository.insertQuiz(level3);
            Quiz level4 = new Quiz(4, R.drawable.q4, R.string.ans4, R.string.hint4, lock);
            quizRepository.insertQuiz(level4);
            Quiz level5 = new Quiz(5, R.drawable.q5, R.string.ans5, R.string.hint5, lock);
            quizRepository.insertQuiz(level5);
            Quiz level6 = new Quiz(6, R.drawable.q6, R.string.ans6, R.string.hint6, lock);
            quizRepository.insertQuiz(level6);
            Quiz level7 = new Quiz(7, R.drawable.q7, R.string.ans7, R.string.hint7, lock);
            quizRepository.insertQuiz(level7);
            Quiz level8 = new Quiz(8, R.drawable.q8, R.string.ans8, R.string.hint8, lock);
            quizRepository.insertQuiz(level8);
            Quiz level9 = new Quiz(9, R.drawable.q9, R.string.ans9, R.string.hint9, lock);
            quizRepository.insertQuiz(level9);
            Quiz level10 = new Quiz(10, R.drawable.q10, R.string.ans10, R.string.hint10, lock);
            quizRepository.insertQuiz(level10);
            Quiz level11 = new Quiz(11, R.drawable.q11, R.string.ans11, R.string.hint11, lock);
            quizRepository.insertQuiz(level11);
            Quiz level12 = new Quiz(12, R.drawable.q12, R.string.ans12, R.string.hint12, lock);
            quizRepository.insertQuiz(level12);
            Quiz level13 = new Quiz(13, R.drawable.q13, R.string.ans13, R.string.hint13, lock);
            quizRepository.insertQuiz(level13);
            Quiz level14 = new Quiz(14, R.drawable.q14, R.string.ans14, R.string.hint14, lock);
            quizRepository.insertQuiz(level14);
            Quiz level15 = new Quiz(15, R.drawable.q15, R.string.ans15, R.string.hint15, lock);
            quizRepository.insertQuiz(level15);
            Quiz level16 = new Quiz(16, R.drawable.q16, R.string.ans16, R.string.hint16, lock);
            quizRepository.insertQuiz(level16);
            Quiz level17 = new Quiz(17, R.drawable.q17, R.string.ans17, R.string.hint17, lock);
            quizRepository.insertQuiz(level17);
            Quiz level18 = new Quiz(18, R.drawable.q18, R.string.ans18, R.string.hint18, lock);
            quizRepository.insertQuiz(level18);
            Quiz level19 = new Quiz(19, R.drawable.q19, R.string.ans19, R.string.hint19, lock);
            quizRepository.insertQuiz(level19);
            Quiz level20 = new Quiz(20, R.drawable.q20, R.string.ans20, R.string.hint20, lock);
            quizRepository.insertQuiz(level20);
            Quiz level21 = new Quiz(21, R.drawable.q21, R.string.ans21, R.string.hint21, lock);
            quizRepository.insertQuiz(level21);
            Quiz level22 = new Quiz(22, R.drawable.q22, R.string.ans22, R.string.hint22, lock);
            quizRepository.insertQuiz(level22);
            Quiz level23 = new Quiz(23, R.drawable.q23, R.string.ans23, R.string.hint23, lock);
            quizRepository.insertQuiz(level23);
            Quiz level24 = new Quiz(24, R.drawable.q24, R.string.ans24, R.string.hint24, lock);
            quizRepository.insertQuiz(level24);
            Quiz level25 = new Quiz(25, R.drawable.q25, R.string.ans25, R.string.hint25, lock);
            quizRepository.insertQuiz(level25);
            Quiz level26 = new Quiz(26, R.drawable.q26, R.string.ans26, R.string.hint26, lock);
            quizRepository.insertQuiz(level26);
            Quiz level27 = new Quiz(27, R.drawable.q27, R.string.ans27, R.string.hint27, lock);
            quizRepository.insertQuiz(level27);
            Quiz level28 = new Quiz(28, R.drawable.q28, R.string.ans28, R.string.hint28, lock);
            quizRepository.insertQuiz(level28);
            Quiz level29 = new Quiz(29, R.drawable.q29, R.string.ans29, R.string.hint29, lock);
            quizRepository.insertQuiz(level29);
            Quiz level30 = new Quiz(30, R.drawable.q30, R.string.ans30, R.string.hint30, lock);
            quizRepository.insertQuiz(level30);
            Quiz level31 = new Quiz(31, R.drawable.q31, R.string.ans31, R.string.hint31, lock);
            quizRepository.insertQuiz(level31);
            Quiz level32 = new Quiz(32, R.drawable.q32, R.string.ans32, R.string.hint32, lock);
            quizRepository.insertQuiz(level32);
            Quiz level33 = new Quiz(33, R.drawable.q33, R.string.ans33, R.string.hint33, lock);
            quizRepository.insertQuiz(level33);
            Quiz level34 = new Quiz(34, R.drawable.q34, R.string.ans34, R.string.hint34, lock);
            quizRepository.insertQuiz(level34);
            Quiz level35 = new Quiz(35, R.drawable.q35, R.string.ans35, R.string.hint35, lock);
            // Rows are inserted one call at a time, in level order, with the level number as the
            // first argument.
            quizRepository.insertQuiz(level35);
            Quiz level36 = new Quiz(36, R.drawable.q36, R.string.ans36, R.string.hint36, lock);
            quizRepository.insertQuiz(level36);
            Quiz level37 = new Quiz(37, R.drawable.q37, R.string.ans37, R.string.hint37, lock);
            quizRepository.insertQuiz(level37);
            Quiz level38 = new Quiz(38, R.drawable.q38, R.string.ans38, R.string.hint38, lock);
            quizRepository.insertQuiz(level38);
            Quiz level39 = new Quiz(39, R.drawable.q39, R.string.ans39, R.string.hint39, lock);
            quizRepository.insertQuiz(level39);
            Quiz level40 = new Quiz(40, R.drawable.q40, R.string.ans40, R.string.hint40, lock);
            quizRepository.insertQuiz(level40);
            Quiz level41 = new Quiz(41, R.drawable.q41, R.string.ans41, R.string.hint41, lock);
            quizRepository.insertQuiz(level41);
            Quiz level42 = new Quiz(42, R.drawable.q42, R.string.ans42, R.string.hint42, lock);
            quizRepository.insertQuiz(level42);
            Quiz level43 = new Quiz(43, R.drawable.q43, R.string.ans43, R.string.hint43, lock);
            quizRepository.insertQuiz(level43);
            Quiz level44 = new Quiz(44, R.drawable.q44, R.string.ans44, R.string.hint44, lock);
            quizRepository.insertQuiz(level44);
            Quiz level45 = new Quiz(45, R.drawable.q45, R.string.ans45, R.string.hint45, lock);
            quizRepository.insertQuiz(level45);
            Quiz level46 = new Quiz(46, R.drawable.q46, R.string.ans46, R.string.hint46, lock);
            quizRepository.insertQuiz(level46);
            Quiz level47 = new Quiz(47, R.drawable.q47, R.string.ans47, R.string.hint47, lock);
            quizRepository.insertQuiz(level47);
            Quiz level48 = new Quiz(48, R.drawable.q48, R.string.ans48, R.string.hint48, lock);
            quizRepository.insertQuiz(level48);
            Quiz level49 = new Quiz(49, R.drawable.q49, R.string.ans49, R.string.hint49, lock);
            quizRepository.insertQuiz(level49);
            Quiz level50 = new Quiz(50, R.drawable.q50, R.string.ans50, R.string.hint50, lock);
            quizRepository.insertQuiz(level50);
            Quiz level51 = new Quiz(51, R.drawable.q51, R.string.ans51, R.string.hint51, lock);
            quizRepository.insertQuiz(level51);
            Quiz level52 = new Quiz(52, R.drawable.q52, R.string.ans52, R.string.hint52, lock);
            quizRepository.insertQuiz(level52);
            Quiz level53 = new Quiz(53, R.drawable.q53, R.string.ans53, R.string.hint53, lock);
            quizRepository.insertQuiz(level53);
            Quiz level54 = new Quiz(54, R.drawable.q54, R.string.ans54, R.string.hint54, lock);
            quizRepository.insertQuiz(level54);
            Quiz level55 = new Quiz(55, R.drawable.q55, R.string.ans55, R.string.hint55, lock);
            quizRepository.insertQuiz(level55);
            Quiz level56 = new Quiz(56, R.drawable.q56, R.string.ans56, R.string.hint56, lock);
            quizRepository.insertQuiz(level56);
            Quiz level57 = new Quiz(57, R.drawable.q57, R.string.ans57, R.string.hint57, lock);
            quizRepository.insertQuiz(level57);
            Quiz level58 = new Quiz(58, R.drawable.q58, R.string.ans58, R.string.hint58, lock);
            quizRepository.insertQuiz(level58);
            Quiz level59 = new Quiz(59, R.drawable.q59, R.string.ans59, R.string.hint59, lock);
            quizRepository.insertQuiz(level59);
            Quiz level60 = new Quiz(60, R.drawable.q60, R.string.ans60, R.string.hint60, lock);
            quizRepository.insertQuiz(level60);
            Quiz level61 = new Quiz(61, R.drawable.q61, R.string.ans61, R.string.hint61, lock);
            quizRepository.insertQuiz(level61);
            Quiz level62 = new Quiz(62, R.drawable.q62, R.string.ans62, R.string.hint62, lock);
            quizRepository.insertQuiz(level62);
            Quiz level63 = new Quiz(63, R.drawable.q63, R.string.ans63, R.string.hint63, lock);
            quizRepository.insertQuiz(level63);
            Quiz level64 = new Quiz(64, R.drawable.q64, R.string.ans64, R.string.hint64, lock);
            quizRepository.insertQuiz(level64);
            Quiz level65 = new Quiz(65, R.drawable.q65, R.string.ans65, R.string.hint65, lock);
            quizRepository.insertQuiz(level65);
            Quiz level66 = new Quiz(66, R.drawable.q66, R.string.ans66, R.string.hint66, lock);
            quizRepository.insertQuiz(level66);
            Quiz level67 = new Quiz(67, R.drawable.q67, R.string.ans67, R.string.hint67, lock);
            quizRepository.insertQuiz(level67);
            Quiz level68 = new Quiz(68, R.drawable.q68, R.string.ans68, R.string.hint68, lock);
            quizRepository.insertQuiz(level68);
            Quiz level69 = new Quiz(69, R.drawable.q69, R.string.ans69, R.string.hint69, lock);
            quizRepository.insertQuiz(level69);
            // Adding a level means a new row here plus a drawable named qN and strings named ansN
            // and hintN, since the play and tips screens look those up by name.
            Quiz level70 = new Quiz(70, R.drawable.q70, R.string.ans70, R.string.hint70, lock);
            // Level 70 is the last row seeded; the size check above counts rows and does not look
            // at which levels exist.
            quizRepository.insertQuiz(level70);
        }
    }
}
