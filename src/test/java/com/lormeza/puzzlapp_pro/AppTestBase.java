package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.database.GameDatabaseHelper;
import app.game.core.level.Level;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What the screen tests share: sounds that can be created, the app's start, the database. */
public abstract class AppTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void letSoundsPlay() {
        // Under Robolectric MediaPlayer.create gives null until a media info is known.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the app as its launcher does; a first start copies the bundled pap.db. */
    protected MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    /** The level of that number, as the level list reads it from game_list. */
    protected Level level(int levelName) {
        LevelsActivity list = start(LevelsActivity.class, new Intent());
        return list.levels.get(levelName - 1);
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Fails when a cursor or connection whose name holds {@code what} was left open. */
    protected void assertNoneLeftOpen(String what) {
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains(what));
        }
    }

    protected SQLiteDatabase database() {
        return new GameDatabaseHelper(context).getWritableDatabase();
    }
}
