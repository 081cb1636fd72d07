package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PapDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    public SQLiteDatabase database;
    public String DB_PATH = null;

    public PapDatabaseHelper(Context context) {
        super(context, "pap.db", null,  1);
        this.context = context;
        // The databases directory is taken from where the helper opens "pap.db", so
        // copyDatabaseFromAssets and ensureDatabaseExists look in the same place.
        DB_PATH = (context.getDatabasePath("pap.db").getParent() + "/");
    }
    public final void copyDatabaseFromAssets() throws IOException{
        // we will open the file using the asset name
        InputStream papInputStream = context.getAssets().open("pap.db");
        // we are going to copy this file to the databases directory
        String outFileName = DB_PATH + "pap.db";
        // and connect it to an output stream; both streams are closed however the copy ends
        try (papInputStream; OutputStream papOutputStream = new FileOutputStream(outFileName)) {
            // and do the copying
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; a short read is written with its actual length, so
            // the copy is byte for byte.
            while ( (length = papInputStream.read(buffer)) > 0){
                // until the transfer is completed, we write the buffer to the OutputStream
                papOutputStream.write(buffer, 0, length);
            }
            papOutputStream.flush();
        }
    }
    public void ensureDatabaseExists(){
        int databaseExists = 1;
        SQLiteDatabase checkedDB = null;
        // check if database exists by opening in read only mode
        try{
            // Any SQLiteException on this read-only open, including a missing or unreadable file,
            // is treated as "no database" and triggers a copy over that path.
            checkedDB = SQLiteDatabase.openDatabase(DB_PATH + "pap.db", null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        catch (SQLiteException e){
            databaseExists = 0;
        }
        // close the checked database
        if (checkedDB !=null){
            checkedDB.close();
        }
        // if database does not exist, we read it from the assets
        if (databaseExists == 0){
            // Opening a readable database first makes the helper create the databases directory
            // and an empty pap.db, so the FileOutputStream below has a directory to write into.
            // It is closed again so that no connection is left on the file the copy overwrites.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            }
            catch (IOException e){
                // A failed copy is rethrown as an unchecked Error, so callers never continue with
                // a half-written or empty database.
                throw new Error ("Error copying database");
            }
        }
    }
    @Override
    public void onOpen(SQLiteDatabase db){
        // Write-ahead logging is switched off before the base onOpen so the database stays a
        // single file with no side journal files beside it.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }
    @Override
    public synchronized void close(){
        if (database != null){
            database.close();
        }
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
