/*
 * Opens the app's SQLite file pap.db at schema version 1 and, on first creation, builds two
 * tables: game_list, with one row per puzzle level and its image names, and level_progress, with a
 * player's name, level and points. On any version change both tables are dropped and rebuilt, so
 * stored rows are lost.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabaseHelper extends SQLiteOpenHelper {

    public GameDatabaseHelper(Context context) {
        // Version 1 is fixed here; opening a file stored at another version makes the helper run
        // onUpgrade.
        super(context, "pap.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run against a file that already holds the table,
        // leaving it and its rows untouched.
        String CREATE_GAME_TABLE = "CREATE TABLE IF NOT EXISTS \"game_list\" (\n" +
                "\t\"id\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"puzzle\"\tINTEGER DEFAULT 9,\n" +
                "\t\"level_name\"\tINTEGER,\n" +
                "\t\"degree\"\tINTEGER DEFAULT 0,\n" +
                "\t\"completed\"\tINTEGER DEFAULT 0,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\t\"holder\"\tTEXT,\n" +
                "\t\"img1\"\tTEXT,\n" +
                "\t\"img2\"\tTEXT,\n" +
                "\t\"img3\"\tTEXT,\n" +
                "\t\"img4\"\tTEXT,\n" +
                "\t\"img5\"\tTEXT,\n" +
                "\t\"img6\"\tTEXT,\n" +
                "\t\"img7\"\tTEXT,\n" +
                "\t\"img8\"\tTEXT,\n" +
                "\t\"img9\"\tTEXT\n" +
                ");";
        db.execSQL(CREATE_GAME_TABLE);

        String CREATE_LEVEL_PROGRESS_TABLE = "CREATE TABLE IF NOT EXISTS \"level_progress\" (\n" +
                "\t\"id\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"user_name\"\tTEXT DEFAULT 'Player1',\n" +
                "\t\"user_level\"\tINTEGER,\n" +
                "\t\"user_points\"\tINTEGER DEFAULT 0\n" +
                ");";

        db.execSQL(CREATE_LEVEL_PROGRESS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS game_list");
        db.execSQL("DROP TABLE IF EXISTS level_progress");
        onCreate(db);
    }

}
