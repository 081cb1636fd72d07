/*
 * Checks the main menu against the database and shared preferences it reads. The first start
 * copies pap.db with three game_list rows, the points shown are the sum of user_points in
 * level_progress, and the sound setting written on one screen is read by the next. The remaining
 * tests press the settings, rating, info, exit, back and buy controls and check the dialog, intent
 * or finishing state that each leaves behind.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.PurchaseQueryListener;
import app.database.PapDatabaseHelper;

import c.a.a.a.f;
import c.a.a.a.s;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The main menu: first start, points, sound, settings, rating, info, exit and purchase check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Returns the resource id that Robolectric records for the drawable an image view shows, so
     * icons can be compared with R.drawable ids.
     */
    private int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndShowsNoPoints() {
        // The database file does not exist before the first start, so this startMain performs the
        // copy.
        assertFalse(context.getDatabasePath("pap.db").exists());
        MainActivity main = startMain();
        try (Cursor levels = database().rawQuery("SELECT * FROM game_list", null)) {
            assertEquals(3, levels.getCount());
        }
        // With no points stored, the diamond text reads 0 and the progress bar is empty.
        assertEquals("0", main.diamondText.getText().toString());
        assertEquals(0, main.progressBar.getProgress());
        assertNoneLeftOpen("Cursor");
    }

    @Test
    public void firstCopyLeavesNoConnectionOnTheFileItOverwrote() {
        PapDatabaseHelper helper = new PapDatabaseHelper(context);
        // ensureDatabaseExists copies the file on its own, without any activity, and the copy must
        // leave no SQLiteConnection open.
        helper.ensureDatabaseExists();
        assertNoneLeftOpen("SQLiteConnection");
        try (Cursor levels = helper.getReadableDatabase().rawQuery("SELECT * FROM game_list", null)) {
            assertEquals(3, levels.getCount());
        }
        helper.close();
    }

    @Test
    public void pointsStoredInLevelProgressAreSummed() {
        startMain();
        SQLiteDatabase db = database();
        ContentValues points = new ContentValues();
        points.put("user_points", 30);
        // The rows created by the first start are updated by user_level: 30 + 50 = 80, which a new
        // menu shows both as text and as progress.
        db.update("level_progress", points, "user_level=?", new String[]{"1"});
        points.put("user_points", 50);
        db.update("level_progress", points, "user_level=?", new String[]{"2"});
        db.close();

        MainActivity main = startMain();
        assertEquals("80", main.diamondText.getText().toString());
        assertEquals(80, main.progressBar.getProgress());
    }

    @Test
    public void settingsSubButtonsAreClickableOnlyWhileExpanded() {
        MainActivity main = startMain();
        // The settings menu starts collapsed, so its sub-buttons are not clickable; each click on
        // fabSettings switches between expanded and collapsed.
        assertFalse(main.fabStar.isClickable());
        main.fabSettings.performClick();
        assertTrue(main.fabStar.isClickable() && main.fabVolume.isClickable() && main.fabInfo.isClickable());
        main.fabSettings.performClick();
        assertFalse(main.fabStar.isClickable() || main.fabVolume.isClickable() || main.fabInfo.isClickable());
    }

    @Test
    public void soundTurnedOffOnOneScreenIsReadByTheNext() {
        MainActivity main = startMain();
        assertEquals(R.drawable.volume_on_button, iconOf(main.fabVolume));
        // Settings are expanded first, as a user would have to, before the volume button is
        // pressed.
        main.fabSettings.performClick();
        main.fabVolume.performClick();
        assertEquals(R.drawable.volume_off_button, iconOf(main.fabVolume));

        // A level list started afterwards reads the same setting, so it shows soundEnabled false
        // and the off icon.
        LevelsActivity levels = start(LevelsActivity.class, new Intent());
        assertFalse(levels.soundEnabled);
        assertEquals(R.drawable.volume_off_button, iconOf(levels.volumeButton));
        levels.settingsButton.performClick();
        levels.volumeButton.performClick();
        // Turning the sound back on from the list is seen by a new main menu as isVolumeOn.
        assertTrue(startMain().isVolumeOn);
    }

    @Test
    public void rateYesOpensTheStorePage() {
        MainActivity main = startMain();
        main.fabSettings.performClick();
        main.fabStar.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) lets any posted work run before the started intent is read.
        idle(0);
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is ACTION_VIEW on the market URI for the app's own package.
        assertEquals("market://details?id=com.lormeza.puzzlapp_pro", store.getDataString());
    }

    @Test
    public void infoOpensTheInfoScreenWhoseBackReturnsToTheMenu() {
        MainActivity main = startMain();
        main.fabSettings.performClick();
        main.fabInfo.performClick();
        Intent info = nextStarted(main);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The menu finishes when it opens the info screen, which is why back on that screen starts
        // a new main menu.
        assertTrue(main.isFinishing());

        InfoActivity screen = start(InfoActivity.class, info);
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogYesClosesTheApp() {
        MainActivity main = startMain();
        main.fabPower.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog does not finish the menu; only its positive button does.
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = startMain();
        // A single back press only shows the toast and leaves the menu open.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2000 ms the first press no longer counts, so the next press acts as a new first
        // press, and a press straight after it exits.
        idle(2000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ownedPurchaseIsPassedToTheShopWhichDisablesItsButton() throws Exception {
        MainActivity main = startMain();
        main.buyButton.performClick();
        // The default of true makes this assertion fail if the extra is missing, so it proves the
        // shop received urunKontrol false.
        assertFalse(nextStarted(main).getBooleanExtra("urunKontrol", true));

        main = startMain();
        // A purchase is built from JSON whose productId is reklamkaldir, the product id the
        // listener looks for.
        f owned = new f(new JSONObject().put("productId", "reklamkaldir"));
        // The listener is called directly, with s.l as its first argument, instead of through a
        // purchase query; it sets productOwned on this menu.
        new PurchaseQueryListener(main).a(s.l, Collections.singletonList(owned));
        main.buyButton.performClick();
        Intent shop = nextStarted(main);
        assertTrue(shop.getBooleanExtra("urunKontrol", false));
        // The shop, started with that intent, disables its remove-ad button.
        assertFalse(start(ShoppingActivity.class, shop).removeAdButton.isEnabled());
        // The buy click started only one screen, so nothing is left after the shop intent was
        // taken.
        assertNull(nextStarted(main));
    }
}
