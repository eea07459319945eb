/*
 * Acts as the main menu. When the remove-ads flag is stored in the IAP preferences, it only sets a
 * separate theme and layout. Otherwise it seeds data through SharedPrefs and wires the play,
 * restart, levels, exit, follow and sound buttons plus the privacy link. The isRestart field ties
 * click handlers to onPause: the restart and privacy-policy handlers set it so the menu survives
 * opening their screens. Every other way of leaving finishes the menu.
 */
package com.torrador.mathriddles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrador.mathriddles.db.QuizRepository;
import com.torrador.mathriddles.util.SharedPrefHelper;
import com.torrador.mathriddles.util.WebLink;

public class MainActivity extends AppCompatActivity {

    private boolean isRestart = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPrefHelper helper = new SharedPrefHelper(this, getString(R.string.iap_products));
        boolean hasRemoveAdsPurchased = helper.getBoolean(getString(R.string.is_ad_blocked), false);
        // In this branch none of the buttons below are wired and insertAll is not called.
        if(hasRemoveAdsPurchased)
        {
            setTheme(R.style.AppTheme_NoActivity);
            setContentView(R.layout.activity_no);
        }
        else
        {
            setContentView(R.layout.activity_main);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            QuizRepository repository = new QuizRepository(getApplication());
            // This runs on every creation of the menu, before any button can start a level.
            SharedPrefs.insertAll(repository, this);

            final Button play = findViewById(R.id.play);
            final Button restart = findViewById(R.id.restart);
            final Button levels = findViewById(R.id.levels);
            final Button exit = findViewById(R.id.exit);
            final Button followUs = findViewById(R.id.follow_us);
            final Button sound = findViewById(R.id.sound_on_off);


            play.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPrefs.playButtonSound(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                    // The level to play is read from SharedPrefs on each tap, not cached, so it
                    // reflects progress made since the menu was created.
                    intent.putExtra(QuizConstants.CURRENT_LEVEL_KEY, SharedPrefs.getCurrentLevel(MainActivity.this));
                    startActivity(intent);
                }
            });
            restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Setting the flag before starting the popup keeps onPause from finishing the
                    // menu underneath it.
                    isRestart = true;
                    SharedPrefs.playButtonSound(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, ClearDataPopup.class);
                    startActivity(intent);
                }
            });
            levels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefs.playButtonSound(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, LevelsActivity.class);
                    startActivity(intent);
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefs.playButtonSound(MainActivity.this);
                    finish();
                }
            });

            followUs.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPrefs.playButtonSound(MainActivity.this);
                    WebLink.facebookUrl(MainActivity.this);
                }
            });

            sound.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The mode is read once into a local, and both ifs test that local. So only
                    // one branch runs per tap, and switching to OFF is not immediately undone by
                    // the second check.
                    int sound_mode = SharedPrefs.getSoundMode(MainActivity.this);
                    if(sound_mode == QuizConstants.MODE_SOUND_ON)
                    {
                        SharedPrefs.setSoundMode(MainActivity.this, QuizConstants.MODE_SOUND_OFF);
                        sound.setText("SOUND OFF");
                        sound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sounds_off, 0, 0, 0);

                    }
                    if(sound_mode == QuizConstants.MODE_SOUND_OFF)
                    {
                        SharedPrefs.setSoundMode(MainActivity.this, QuizConstants.MODE_SOUND_ON);
                        sound.setText("SOUND ON");
                        sound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_on, 0, 0, 0);

                        // The click sound plays only after sound is switched on, so turning sound
                        // off is silent.
                        SharedPrefs.playButtonSound(MainActivity.this);
                    }
                }
            });

            TextView privacyPolicy = findViewById(R.id.privacy_policy);
            privacyPolicy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    isRestart = true;
                    // This also sets isRestart, so the menu stays alive while the external viewer
                    // is shown.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                    startActivity(browserIntent);
                }
            });


        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving by play, levels, follow or exit finishes the menu here. Leaving by restart or
        // the privacy link keeps it, and the flag is then cleared so the next pause finishes it
        // again.
        if(!isRestart)
        {
            finish();
        }
        if(isRestart)
        {
            isRestart = false;
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // finishAffinity closes every activity in this task along with the menu, not just this
        // screen.
        finishAffinity();
    }
}
