/*
 * Checks where the back key and the back button of each screen lead, using the next started intent
 * and whether the screen is finishing. assertWentTo reads the next started intent, so each screen
 * is started afresh before its second check. In the game tests the key and the button differ only
 * in the level_name2 extra: the key sends none, which reads as 0, and the button sends the level
 * number.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key and back buttons of each screen. */
@RunWith(RobolectricTestRunner.class)
public class BackNavigationTest extends AppTestBase {

    /**
     * A levelName2 of 0 also matches an intent that lacks the extra, because getIntExtra then
     * returns its default of 0.
     */
    private void assertWentTo(Class<?> screen, Activity from, int levelName2) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(levelName2, intent.getIntExtra("level_name2", 0));
        assertTrue(from.isFinishing());
    }

    @Test
    public void levelListAndShopGoBackToTheMainMenu() {
        // startMain runs first so that the bundled database has been copied before any screen
        // reads game_list.
        startMain();
        LevelsActivity list = start(LevelsActivity.class, new Intent());
        list.onBackPressed();
        assertWentTo(MainActivity.class, list, 0);
        list = start(LevelsActivity.class, new Intent());
        list.backButton.performClick();
        assertWentTo(MainActivity.class, list, 0);

        ShoppingActivity shop = start(ShoppingActivity.class, new Intent());
        shop.onBackPressed();
        assertWentTo(MainActivity.class, shop, 0);
        shop = start(ShoppingActivity.class, new Intent());
        shop.backShopButton.performClick();
        assertWentTo(MainActivity.class, shop, 0);
    }

    @Test
    public void gamesGoBackToTheLevelListWhoseButtonPassesTheLevel() {
        startMain();
        // Level 1 is the four-piece puzzle and level 2 the nine-piece one, which is why they go to
        // GameActivity4 and GameActivity9.
        Intent first = new Intent().putExtra("nesne", level(1));
        Intent second = new Intent().putExtra("nesne", level(2));
        GameActivity4 four = start(GameActivity4.class, first);
        four.onBackPressed();
        assertWentTo(LevelsActivity.class, four, 0);
        four = start(GameActivity4.class, first);
        four.backButton.performClick();
        assertWentTo(LevelsActivity.class, four, 1);

        GameActivity9 nine = start(GameActivity9.class, second);
        nine.onBackPressed();
        assertWentTo(LevelsActivity.class, nine, 0);
        nine = start(GameActivity9.class, second);
        nine.backButton.performClick();
        assertWentTo(LevelsActivity.class, nine, 2);
    }

    @Test
    public void resultGoesBackToTheLevelList() {
        startMain();
        ResultActivity result = start(ResultActivity.class, new Intent().putExtra("level_name", 2)
                .putExtra("degree", 3).putExtra("holder", "frame_1"));
        // The result screen is not finishing before back is pressed, so the later isFinishing
        // check comes from the back press itself.
        assertFalse(result.isFinishing());
        result.onBackPressed();
        // Back passes on the level_name the result screen was given, 2, as level_name2.
        assertWentTo(LevelsActivity.class, result, 2);
    }
}
