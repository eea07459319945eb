/*
 * Shows one riddle level. It loads the level's quiz row, finds its question image and expected
 * answer by resource name, and checks digits typed on an on-screen keypad against that answer. On
 * a correct entry it saves the next level number as the current level, unlocks that level in the
 * repository and opens the next-level screen. On a wrong entry it clears the input and shows a
 * message for 1.2 seconds. The tips button opens a popup for hints or answers, and both the back
 * button and the system back key open the level list.
 */
package com.torrador.mathriddles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrador.mathriddles.db.Quiz;
import com.torrador.mathriddles.db.QuizRepository;
import com.torrador.mathriddles.util.BannerAdHelper;

public class PlayActivity extends AppCompatActivity {

    /**
     * Repository row for the level on screen; its level number builds the resource names and is
     * passed to the tips popup.
     */
    Quiz quiz;
    /**
     * Expected answer text, compared with the typed text by exact string equality, so "025" does
     * not match "25".
     */
    String originalAns;
    /**
     * Level number taken from the launching intent; the next level looked up on a correct answer
     * is this value plus one.
     */
    int currentLevel;
    QuizRepository quizRepository;
    EditText answer;
    TextView wrongAns;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Firebase analytics data collection on
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // Constructed only for its effects on this activity; no reference to the helper is kept.
        new BannerAdHelper(this);

        Toolbar myToolbar = findViewById(R.id.myToolbar);
        setSupportActionBar(myToolbar);
        TextView appBarTitle = findViewById(R.id.appBarTitle);
        quizRepository = new QuizRepository(getApplication());
        // The launching intent must carry extras, since getExtras() returns null without them; if
        // the extras lack the key, getInt yields 0.
        currentLevel = getIntent().getExtras().getInt(QuizConstants.CURRENT_LEVEL_KEY);
        //Log selected level
        Bundle levelBundle = new Bundle();
        // The level is logged as a string parameter on the standard select-content event.
        levelBundle.putString("level_no", String.valueOf(currentLevel));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,levelBundle);

        quiz = quizRepository.getQuiz(currentLevel);
        // The answer is found by name rather than by the id stored in the row: level 12 builds
        // "ans12", getIdentifier turns that into a string id, and getString reads the text. Each
        // level therefore needs a string resource named ansN.
        String string = "ans"+quiz.getLevelNo();
        int res = getResources().getIdentifier(string, "string", getPackageName());
        originalAns = getString(res);
        appBarTitle.setText("Level " + quiz.getLevelNo());

        ImageView question = findViewById(R.id.question);
        answer = findViewById(R.id.answer);
        // The question image is resolved the same way: level 12 loads the drawable named "q12"
        // through Glide.
        String resString = "q"+quiz.getLevelNo();
        int questionRes = getResources().getIdentifier(resString, "drawable", getPackageName());
        Glide.with(this).load(questionRes).into(question);

        // The keypad listeners write into answer, which is assigned just above, so this call must
        // stay after that lookup.
        initKeyboard();

        wrongAns = findViewById(R.id.wrongAns);

        ImageButton back =  findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.playButtonSound(PlayActivity.this);
                // LevelsActivity is started without finishing this activity, so this screen stays
                // in the back stack.
                Intent intent = new Intent(PlayActivity.this, LevelsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Initializes the keyboard for the game to set input clicks and function clicks
     */
    private void initKeyboard() {
        TextView input1 = findViewById(R.id.input1);
        TextView input2 = findViewById(R.id.input2);
        TextView input3 = findViewById(R.id.input3);
        TextView input4 = findViewById(R.id.input4);
        TextView input5 = findViewById(R.id.input5);
        TextView input6 = findViewById(R.id.input6);
        TextView input7 = findViewById(R.id.input7);
        TextView input8 = findViewById(R.id.input8);
        TextView input9 = findViewById(R.id.input9);
        TextView input0 = findViewById(R.id.input0);
        ImageButton clearText = findViewById(R.id.clearText);
        TextView enter = findViewById(R.id.enter);
        ImageButton tips = findViewById(R.id.tips);

        // Each view gets its own listener instance; every instance picks its action from the
        // clicked view's id, so one class serves digits, clear, enter and tips.
        input1.setOnClickListener(new KeyboardListener());
        input2.setOnClickListener(new KeyboardListener());
        input3.setOnClickListener(new KeyboardListener());
        input4.setOnClickListener(new KeyboardListener());
        input5.setOnClickListener(new KeyboardListener());
        input6.setOnClickListener(new KeyboardListener());
        input7.setOnClickListener(new KeyboardListener());
        input8.setOnClickListener(new KeyboardListener());
        input9.setOnClickListener(new KeyboardListener());
        input0.setOnClickListener(new KeyboardListener());
        clearText.setOnClickListener(new KeyboardListener());
        enter.setOnClickListener(new KeyboardListener());
        tips.setOnClickListener(new KeyboardListener());
    }

    /**
     * Handles every keypad press. Each branch first plays the button sound, then edits the answer
     * field, checks the answer or opens the tips popup.
     */
    class KeyboardListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.input1:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    // Digits are appended to the field's current text; this listener sets no
                    // length limit.
                    answer.append("1");
                    break;
                case R.id.input2:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("2");
                    break;
                case R.id.input3:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("3");
                    break;
                case R.id.input4:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("4");
                    break;
                case R.id.input5:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("5");
                    break;
                case R.id.input6:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("6");
                    break;
                case R.id.input7:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("7");
                    break;
                case R.id.input8:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("8");
                    break;
                case R.id.input9:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("9");
                    break;
                case R.id.input0:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    answer.append("0");
                    break;
                case R.id.clearText:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    // Empties the field, so the next digit starts a new answer.
                    answer.setText("");
                    break;
                case R.id.enter:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    String inputAnswer = answer.getText().toString();
                    if (originalAns.equals(inputAnswer)) {
                        // A correct answer on level 4 fetches level 5, saves 5 as the current
                        // level and marks level 5 unlocked before the next-level screen opens.
                        Quiz nextLevel = quizRepository.getQuiz(currentLevel + 1);
                        SharedPrefs.setCurrentLevel(PlayActivity.this, nextLevel.getLevelNo());
                        quizRepository.updateLock(nextLevel);
                        Intent nextLevelIntent = new Intent(PlayActivity.this, NextLevelActivity.class);
                        // The next-level screen receives the level just solved, not the next level
                        // number.
                        nextLevelIntent.putExtra(QuizConstants.CURRENT_LEVEL_KEY, currentLevel);
                        startActivity(nextLevelIntent);
                    } else {
                        answer.setText("");
                        wrongAns.setText("Wrong. Try Again!");
                        // The Handler is created on the UI thread, so the delayed clear runs
                        // there. Two wrong entries within 1200 ms post two clears, and the first
                        // clear can blank the second message early.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                wrongAns.setText("");
                            }
                        }, 1200);
                    }
                    break;
                case R.id.tips:
                    SharedPrefs.playButtonSound(PlayActivity.this);
                    Intent intent = new Intent(PlayActivity.this, TipsPopup.class);
                    // The popup receives the level number of the loaded quiz row and looks the
                    // quiz up again itself.
                    intent.putExtra(QuizConstants.CURRENT_LEVEL_KEY, quiz.getLevelNo());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not happen; a LevelsActivity is started
        // on top instead, as with the back button.
        Intent intent = new Intent(PlayActivity.this, LevelsActivity.class);
        startActivity(intent);
    }
}
