/*
 * Drives GameActivity4 and GameActivity9 by calling the activities' own touch and drag listeners
 * directly. A drop is a touch on a piece followed by an ACTION_DROP on a row that carries the
 * piece as local state, and a piece belongs to a row when their tags are equal. solve makes a set
 * number of wrong drops on the first row, fills every empty row with its right piece, then
 * advances the clock 3.5 seconds so that the delayed start of ResultActivity happens. The tests
 * read the result intent's extras and the degree and completed values saved in game_list.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The four- and nine-piece puzzles, driven through their own drag handlers. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends AppTestBase {

    /**
     * Row ids and piece ids are listed in layout order, but a piece is matched to a row only by
     * tag, never by array index.
     */
    private static final int[] ROWS_4 = {R.id.a4_ll_1, R.id.a4_ll_2, R.id.a4_ll_3, R.id.a4_ll_4};
    private static final int[] PIECES_4 = {R.id.a4_img1, R.id.a4_img2, R.id.a4_img3, R.id.a4_img4};
    private static final int[] ROWS_9 = {R.id.a9_ll_1, R.id.a9_ll_2, R.id.a9_ll_3, R.id.a9_ll_4,
            R.id.a9_ll_5, R.id.a9_ll_6, R.id.a9_ll_7, R.id.a9_ll_8, R.id.a9_ll_9};
    private static final int[] PIECES_9 = {R.id.a9_img1, R.id.a9_img2, R.id.a9_img3, R.id.a9_img4,
            R.id.a9_img5, R.id.a9_img6, R.id.a9_img7, R.id.a9_img8, R.id.a9_img9};
    /** Rows and pieces of the four-piece screen, then of the nine-piece one. */
    private static final int[][] ROWS = {ROWS_4, ROWS_9};
    /**
     * Index 0 of ROWS and PIECES is the four-piece screen and index 1 the nine-piece one, so a
     * loop over both screens can use the same s for either array.
     */
    private static final int[][] PIECES = {PIECES_4, PIECES_9};

    /**
     * The main menu is started first so the database exists; the level is then read from the list
     * and passed as nesne.
     */
    private <T extends Activity> T open(Class<T> screen, int levelName) {
        startMain();
        return start(screen, new Intent().putExtra("nesne", level(levelName)));
    }

    /** A drag as the player makes it: the touch that starts it, then the drop on the row. */
    private void drop(Activity screen, View row, ImageView piece) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The touch
        // is sent before the drop, in the same order a real drag produces them.
        long now = SystemClock.uptimeMillis();
        ((View.OnTouchListener) screen).onTouch(piece, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // The dragged piece travels as the event's local state, the value a drop handler gets from
        // getLocalState.
        DragEvent event = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(piece).build();
        ((View.OnDragListener) screen).onDrag(row, event);
    }

    /**
     * Returns the first piece, in id order, that is not already in row and whose tag equals the
     * row's tag when right is true, or differs from it when false. Pieces whose tag is null would
     * make equals throw. When no piece fits, for example asking for a right piece for a row that
     * already holds it, the helper fails with an AssertionError.
     */
    private ImageView pieceFor(Activity screen, int[] pieces, View row, boolean right) {
        for (int id : pieces) {
            ImageView piece = screen.findViewById(id);
            if (piece.getParent() != row && piece.getTag().equals(row.getTag()) == right) {
                return piece;
            }
        }
        throw new AssertionError("no piece");
    }

    /** Makes the given number of wrong drops, then places every piece; returns the result intent. */
    private Intent solve(Activity screen, int[] rows, int[] pieces, int wrongDrops) {
        // Every wrong drop targets the first row. A rejected piece goes back to its tray, so
        // pieceFor can return the same piece each time.
        View first = screen.findViewById(rows[0]);
        for (int n = 0; n < wrongDrops; n++) {
            drop(screen, first, pieceFor(screen, pieces, first, false));
        }
        placeAll(screen, rows, pieces);
        // 3500 ms covers the delay before the result screen starts; the back-key test shows that
        // nothing has started before this wait.
        idle(3500);
        return nextStarted(screen);
    }

    private void placeAll(Activity screen, int[] rows, int[] pieces) {
        for (int id : rows) {
            ViewGroup row = screen.findViewById(id);
            // Only empty rows get a drop, so a row filled earlier is skipped and pieceFor is never
            // asked for a piece that is already placed.
            if (row.getChildCount() == 0) {
                drop(screen, row, pieceFor(screen, pieces, row, true));
            }
        }
    }

    /**
     * Returns {degree, completed} for the game_list row with that id. The cursor is closed by
     * try-with-resources so that open-cursor checks stay clean.
     */
    private int[] savedDegreeAndCompleted(int id) {
        try (Cursor cursor = database().rawQuery("SELECT degree, completed FROM game_list WHERE id=?",
                new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return new int[]{cursor.getInt(0), cursor.getInt(1)};
        }
    }

    @Test
    public void fourPiecePuzzleTakesRightDropsAndSendsWrongOnesBack() {
        GameActivity4 screen = open(GameActivity4.class, 1);
        LinearLayout row = screen.findViewById(R.id.a4_ll_1);
        ImageView wrong = pieceFor(screen, PIECES_4, row, false);
        // The tray is remembered before the drop so the test can check that a wrong piece returns
        // to the same parent and stays visible.
        ViewGroup tray = (ViewGroup) wrong.getParent();
        drop(screen, row, wrong);
        assertSame(tray, wrong.getParent());
        assertEquals(View.VISIBLE, wrong.getVisibility());

        ImageView right = pieceFor(screen, PIECES_4, row, true);
        drop(screen, row, right);
        assertSame(row, right.getParent());

        // Row 1 already holds its piece, so placeAll skips it and fills the other three rows with
        // no wrong drops, which earns degree 3.
        Intent result = solve(screen, ROWS_4, PIECES_4, 0);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // After level 1 the result intent names the next level, 2, and carries level 1's holder,
        // frame_1.
        assertEquals(2, result.getIntExtra("level_name", 0));
        assertEquals(3, result.getIntExtra("degree", 0));
        assertEquals("frame_1", result.getStringExtra("holder"));
        assertEquals(3, savedDegreeAndCompleted(1)[0]);
        assertEquals(1, savedDegreeAndCompleted(1)[1]);
    }

    @Test
    public void fourPieceGradeAtEachBound() {
        // Each pair is {wrong drops, expected degree} on either side of a boundary: 0 to 2 wrong
        // drops give 3, 3 to 6 give 2, and 7 or more give 1.
        int[][] wrongDropsToGrade = {{2, 3}, {3, 2}, {6, 2}, {7, 1}};
        for (int[] c : wrongDropsToGrade) {
            // Each case opens a fresh screen on level 1, so the saved degree is overwritten by
            // every case and checked right after it.
            GameActivity4 screen = open(GameActivity4.class, 1);
            assertEquals("wrong drops " + c[0], c[1], solve(screen, ROWS_4, PIECES_4, c[0]).getIntExtra("degree", 0));
            assertEquals(c[1], savedDegreeAndCompleted(1)[0]);
        }
    }

    @Test
    public void ninePiecePuzzleGradesAtEachBoundAndOpensTheResult() {
        // On the nine-piece puzzle the boundaries are wider: 0 to 5 wrong drops give 3, 6 to 15
        // give 2, and 16 or more give 1.
        int[][] wrongDropsToGrade = {{5, 3}, {6, 2}, {15, 2}, {16, 1}};
        for (int[] c : wrongDropsToGrade) {
            GameActivity9 screen = open(GameActivity9.class, 2);
            Intent result = solve(screen, ROWS_9, PIECES_9, c[0]);
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("wrong drops " + c[0], c[1], result.getIntExtra("degree", 0));
            // Level 2 passes on level_name 3 and its own holder, frame_2.
            assertEquals(3, result.getIntExtra("level_name", 0));
            assertEquals("frame_2", result.getStringExtra("holder"));
            assertEquals(c[1], savedDegreeAndCompleted(2)[0]);
            assertEquals(1, savedDegreeAndCompleted(2)[1]);
        }
    }

    @Test
    public void backKeyDuringTheDelayBeforeTheResultIsIgnored() {
        Activity[] screens = {open(GameActivity4.class, 1), open(GameActivity9.class, 2)};
        for (int s = 0; s < screens.length; s++) {
            // Every piece is placed, so the delay before the result is already running when back
            // is pressed.
            placeAll(screens[s], ROWS[s], PIECES[s]);
            screens[s].onBackPressed();
            // Back starts nothing during the delay: neither the level list nor the result.
            assertNull(nextStarted(screens[s]));
            idle(3500);
            assertEquals(ResultActivity.class.getName(), nextStarted(screens[s]).getComponent().getClassName());
        }
    }

    @Test
    public void quickDropsEachReleaseTheirOwnSound() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        Activity[] screens = {open(GameActivity4.class, 1), open(GameActivity9.class, 2)};
        // The create listener is set only after both screens are open, so it collects only the
        // players created by the drops below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        for (int s = 0; s < screens.length; s++) {
            // Two rows per screen each take one wrong drop and one right drop, which makes 4 drops
            // per screen and 8 in all, matching the 8 sounds expected.
            for (int r = 0; r < 2; r++) {
                View row = screens[s].findViewById(ROWS[s][r]);
                drop(screens[s], row, pieceFor(screens[s], PIECES[s], row, false));
                drop(screens[s], row, pieceFor(screens[s], PIECES[s], row, true));
            }
        }
        // After 500 ms every player created by a drop must be in the END state, the state
        // MediaPlayer enters once it has been released.
        idle(500);
        assertEquals(8, sounds.size());
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    @Test
    public void unfinishedPuzzleOpensNoResult() {
        GameActivity9 screen = open(GameActivity9.class, 2);
        View row = screen.findViewById(ROWS_9[0]);
        // Only one of the nine rows is filled, so no result starts and completed stays 0.
        drop(screen, row, pieceFor(screen, PIECES_9, row, true));
        idle(3500);
        assertNull(nextStarted(screen));
        assertEquals(0, savedDegreeAndCompleted(2)[1]);
    }

    @Test
    public void tappingTheFrameTogglesItsSize() {
        GameActivity4 screen = open(GameActivity4.class, 1);
        View frame = screen.findViewById(R.id.a4_cl_frame);
        // The first click sets the frame to the imageview_width_big width and the second restores
        // the width it had at start; assertNotEquals shows that the toggle really changes the
        // size.
        int small = frame.getLayoutParams().width;
        frame.performClick();
        int big = frame.getLayoutParams().width;
        assertEquals((int) screen.getResources().getDimension(R.dimen.imageview_width_big), big);
        frame.performClick();
        assertEquals(small, frame.getLayoutParams().width);
        assertNotEquals(small, big);
    }
}
