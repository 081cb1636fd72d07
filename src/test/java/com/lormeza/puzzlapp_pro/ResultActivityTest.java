/*
 * Starts ResultActivity with the extras a game screen sends: level_name of the next level, degree
 * and holder. It then waits four seconds and checks the stars, the points stored for the level
 * just played, the banner, and where the home and next buttons lead. Every test starts the main
 * menu first so that level_progress exists.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import app.game.core.level.Level;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result screen, opened as the game screens open it after level 1. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest extends AppTestBase {

    /**
     * nextLevel is the level_name extra, one past the level just played; idle(4000) runs the
     * screen's posted work before any view is read.
     */
    private ResultActivity finish(int nextLevel, int degree) {
        ResultActivity result = start(ResultActivity.class, new Intent()
                .putExtra("level_name", nextLevel).putExtra("degree", degree).putExtra("holder", "frame_1"));
        idle(4000);
        return result;
    }

    /**
     * Returns user_points of the level_progress row for that level, closing the cursor when done.
     */
    private int storedPoints(int userLevel) {
        try (Cursor cursor = database().rawQuery("SELECT user_points FROM level_progress WHERE user_level=?",
                new String[]{String.valueOf(userLevel)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private int visibleStars(ResultActivity result) {
        int stars = 0;
        for (View star : new View[]{result.star1View, result.star2View, result.star3View}) {
            stars += star.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return stars;
    }

    @Test
    public void degreeGivesStarsAndPointsThatReplaceTheLevelsOldPoints() {
        startMain();
        // Degrees 3, 2 and 1 give 50, 30 and 10 points, shown with a plus sign. Every run stores
        // into level 1's row and replaces the last value, so the total equals the points of the
        // latest run rather than a running sum.
        int[][] degreeToPoints = {{3, 50}, {2, 30}, {1, 10}};
        for (int[] c : degreeToPoints) {
            ResultActivity result = finish(2, c[0]);
            assertEquals(c[0], visibleStars(result));
            assertEquals("+" + c[1], result.pointsText.getText().toString());
            assertEquals(c[1], storedPoints(1));
            assertEquals(String.valueOf(c[1]), result.totalPointsText.getText().toString());
            assertEquals(View.VISIBLE, result.nextButton.getVisibility());
        }
        // After the three runs the menu shows 10, the last value written, because level 1's row is
        // the only one holding points.
        assertEquals(10, Integer.parseInt(startMain().diamondText.getText().toString()));
        assertNoneLeftOpen("Cursor");
    }

    @Test
    public void unknownDegreeShowsNoStarsNoPointsAndNoButtons() {
        startMain();
        // A degree of 0 shows no stars, hides the next image and leaves level 1's points at 0.
        ResultActivity result = finish(2, 0);
        assertEquals(0, visibleStars(result));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.imageViewNext).getVisibility());
        assertEquals(0, storedPoints(1));
    }

    @Test
    public void bannerIsRequestedUntilAdsAreRemoved() {
        startMain();
        // The banner holds one child while ads are on, and none once RemoveAdValue2 in the
        // RemoveAdValue preferences is set to false.
        assertEquals(1, ((AdView) finish(2, 3).findViewById(R.id.bannerAd)).getChildCount());
        // commit writes the preference synchronously, so the result screen started next already
        // reads false.
        context.getSharedPreferences("RemoveAdValue", 0).edit().putBoolean("RemoveAdValue2", false).commit();
        assertEquals(0, ((AdView) finish(2, 3).findViewById(R.id.bannerAd)).getChildCount());
    }

    @Test
    public void homeGoesToTheListAndNextOpensTheNextLevel() {
        startMain();
        ResultActivity result = finish(2, 3);
        result.homeButton.performClick();
        Intent home = nextStarted(result);
        assertEquals(LevelsActivity.class.getName(), home.getComponent().getClassName());
        // Home passes level_name on as level_name2, so the list saves level 2.
        assertEquals(2, home.getIntExtra("level_name2", 0));

        result = finish(2, 3);
        result.nextButton.performClick();
        Intent next = nextStarted(result);
        assertEquals(GameActivity9.class.getName(), next.getComponent().getClassName());
        // Next opens the level named by level_name: level 2 is a nine-piece puzzle and level 3 a
        // four-piece one.
        Level level = (Level) next.getSerializableExtra("nesne");
        assertEquals(2, level.levelName);
        assertEquals("piece_brown", level.img9);

        result = finish(3, 3);
        result.nextButton.performClick();
        assertEquals(GameActivity4.class.getName(), nextStarted(result).getComponent().getClassName());

        result = finish(4, 3);
        result.nextButton.performClick();
        // level_name 4 matches none of the three levels, so next starts nothing.
        assertNull(nextStarted(result));
    }
}
