/*
 * Checks that the level list shows every game_list row and stores the level_name2 it was given in
 * the CurrentLevel preferences, where the main menu and a later list read it back. It also checks
 * that tapping an item opens the matching puzzle screen, with the Level as nesne, and finishes the
 * list.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.game.core.level.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level list and opening a level from it. */
@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest extends AppTestBase {

    private Intent tap(LevelsActivity list, int position) {
        // idle(0) runs pending main-thread work so the RecyclerView has laid out its items;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        idle(0);
        RecyclerView.ViewHolder item = list.levelsList.findViewHolderForAdapterPosition(position);
        item.itemView.performClick();
        return nextStarted(list);
    }

    @Test
    public void listHoldsEveryLevelAndSavesTheLevelItWasGiven() {
        startMain();
        LevelsActivity list = start(LevelsActivity.class, new Intent().putExtra("level_name2", 3));
        // Three items, one for each game_list row in the bundled database.
        assertEquals(3, list.levelsList.getAdapter().getItemCount());
        assertEquals(3, list.selectedLevel);
        assertEquals(3, context.getSharedPreferences("CurrentLevel", 0).getInt("Level", 0));
        assertEquals(3, startMain().currentLevel);
        // Started without the extra, the list falls back to the saved value, 3.
        assertEquals(3, start(LevelsActivity.class, new Intent()).selectedLevel);
        assertNoneLeftOpen("Cursor");
    }

    @Test
    public void tappingALevelOpensItsPuzzle() {
        startMain();
        LevelsActivity list = start(LevelsActivity.class, new Intent());
        // Position 0 is level 1, a four-piece puzzle, and position 1 is level 2, a nine-piece one
        // with holder frame_2.
        Intent four = tap(list, 0);
        assertEquals(GameActivity4.class.getName(), four.getComponent().getClassName());
        assertEquals(1, ((Level) four.getSerializableExtra("nesne")).levelName);
        assertTrue(list.isFinishing());

        list = start(LevelsActivity.class, new Intent());
        Intent nine = tap(list, 1);
        assertEquals(GameActivity9.class.getName(), nine.getComponent().getClassName());
        assertEquals("frame_2", ((Level) nine.getSerializableExtra("nesne")).holder);
    }
}
