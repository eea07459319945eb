/*
 * Checks the level grid reached from the menu's levels button: seventy cells numbered from 1 and
 * coloured by each level's lock, taps that open only unlocked levels, and the ways back to the
 * menu. On a fresh start only level 1 is unlocked, which the colour and tap checks rely on.
 */
package com.torrador.mathriddles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LevelsActivityTest extends AppTest {

    private LevelsActivity levelsFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.levels);
        return follow(main, LevelsActivity.class);
    }

    private static int colorOf(View cell) {
        // The cell background must be a plain ColorDrawable; any other drawable fails the cast.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void gridShowsSeventyNumberedCellsColouredByLock() {
        LevelsActivity levels = levelsFromMenu();
        GridView grid = levels.findViewById(R.id.all_levels);
        assertEquals(70, grid.getAdapter().getCount());
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals("1", first.getText().toString());
        assertEquals(levels.getResources().getColor(R.color.levelButtonUnlocked), colorOf(first));
        // A recycled cell takes the colour of the level it now shows.
        TextView last = (TextView) grid.getAdapter().getView(69, first, grid);
        assertEquals("70", last.getText().toString());
        assertEquals(levels.getResources().getColor(R.color.levelButtonLocked), colorOf(last));
    }

    @Test
    public void tapOnUnlockedLevelPlaysItAndTapOnLockedDoesNothing() {
        LevelsActivity levels = levelsFromMenu();
        GridView grid = levels.findViewById(R.id.all_levels);
        // Position 1 is level 2, still locked, so the tap starts nothing; position 0 is level 1
        // and opens play with 1 as its level extra.
        grid.performItemClick(null, 1, 1);
        assertNull(shadowOf(levels).getNextStartedActivity());
        grid.performItemClick(null, 0, 0);
        assertEquals(1, opened(levels, PlayActivity.class).getIntExtra(QuizConstants.CURRENT_LEVEL_KEY, 0));
    }

    @Test
    public void backArrowAndBackKeyOpenTheMenu() {
        LevelsActivity levels = levelsFromMenu();
        click(levels, R.id.back);
        Intent menu = opened(levels, MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP means a menu already on top of the task is reused rather than
        // stacked again.
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        levels.onBackPressed();
        opened(levels, MainActivity.class);
    }
}
