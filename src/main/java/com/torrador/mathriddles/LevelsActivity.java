/*
 * Shows the level-select grid. It loads every Quiz once through QuizRepository and hands that same
 * list to LevelAdapter and to the click handler, so a grid position maps straight to its Quiz.
 * Tapping an unlocked level starts PlayActivity with that level number. The toolbar back button
 * and the system back key both reopen MainActivity.
 */
package com.torrador.mathriddles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torrador.mathriddles.db.Quiz;
import com.torrador.mathriddles.db.QuizRepository;

import java.util.List;

public class LevelsActivity extends AppCompatActivity {

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        TextView title=findViewById(R.id.appBarTitle);
        title.setText("SELECT LEVEL");

        gridView = findViewById(R.id.all_levels);
        final QuizRepository repository = new QuizRepository(getApplication());
        // The list is read once in onCreate, so lock changes made while this screen is alive do
        // not show until it is recreated.
        final List<Quiz> quizList = repository.getAllQuizes();
        gridView.setAdapter(new LevelAdapter(this, quizList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
               Quiz quiz = quizList.get(position);
               // A locked level returns before the click sound, so tapping it gives no sound and
               // does nothing.
               if(quiz.isLocked()) return;
               SharedPrefs.playButtonSound(LevelsActivity.this);
               int level_no = quiz.getLevelNo();
               Intent intent = new Intent(LevelsActivity.this, PlayActivity.class);
               // This is the same extra key that MainActivity and
               // NextLevelActivity send to PlayActivity.
               intent.putExtra(QuizConstants.CURRENT_LEVEL_KEY, level_no);
               startActivity(intent);
            }
        });
        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPrefs.playButtonSound(LevelsActivity.this);
                Intent intent = new Intent(LevelsActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity only when it is already on top of
                // the task; otherwise a new one is created.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Unlike the toolbar button, this path plays no click sound and does not call super, so
        // this screen stays on the stack beneath the menu.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
