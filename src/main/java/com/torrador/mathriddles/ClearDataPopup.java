/*
 * A small confirmation window for wiping all progress. It sizes itself to a fraction of the
 * screen. Cancel just closes it. Confirm resets the stored data through SharedPrefs and a new
 * QuizRepository, then opens MainActivity and closes itself.
 */
package com.torrador.mathriddles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torrador.mathriddles.db.QuizRepository;

public class ClearDataPopup extends Activity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_data_popup);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // The window gets 70% of the display width and 30% of its height, truncated by the int
        // cast; a 1080x1920 display gives a 756x576 window.
        getWindow().setLayout((int) (width * .7), (int) (height * .3));

        final Button cancelClear = findViewById(R.id.cancelClear);
        final Button clearNow = findViewById(R.id.clearNow);

        cancelClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        clearNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Context context = ClearDataPopup.this;
                // The repository is built here, only when the user confirms, so cancelling never
                // touches the data layer.
                QuizRepository repository = new QuizRepository(getApplication());
                SharedPrefs.restartAll(repository, context);
                Toast.makeText(context, "All data cleared. You can start form first level.", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(ClearDataPopup.this, MainActivity.class);
                startActivity(intent);
                // finish() runs after startActivity, so this popup is not left on the back stack
                // under the new MainActivity.
                finish();
            }
        });
    }
}
