/*
 * Shown between levels. Its single button reads the current level from SharedPrefs and builds a
 * PlayActivity intent for it. It hands that intent to InterstitialAdHelper instead of starting it
 * directly, so when PlayActivity opens depends on the helper. Back goes to the level grid.
 */
package com.torrador.mathriddles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.torrador.mathriddles.util.InterstitialAdHelper;

public class NextLevelActivity extends AppCompatActivity {

    InterstitialAdHelper interstitialAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_level);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Button nextButton = findViewById(R.id.nextTo);

        interstitialAdHelper = new InterstitialAdHelper(this);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                SharedPrefs.playButtonSound(NextLevelActivity.this);
                // The level comes from SharedPrefs at click time, so whatever level was stored
                // before this screen opened is the one launched.
                int level = SharedPrefs.getCurrentLevel(NextLevelActivity.this);
                Intent intent = new Intent(NextLevelActivity.this, PlayActivity.class);
                intent.putExtra(QuizConstants.CURRENT_LEVEL_KEY, level);
                // The helper is created once in onCreate and reused for each click, so every tap
                // goes through the same instance.
                interstitialAdHelper.showAd(NextLevelActivity.this, intent, false);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so this screen is not finished and stays under LevelsActivity.
        Intent intent = new Intent(NextLevelActivity.this, LevelsActivity.class);
        startActivity(intent);
    }
}
