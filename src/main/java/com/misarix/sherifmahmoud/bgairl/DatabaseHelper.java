/*
 * Stores app settings in a two-row SQLite table. Row 1 holds the language code, which the screens
 * read to pick their texts, and row 2 holds a counter. Both are kept in the value column.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    public static final String DB_NAME = "BookmarkDB";

    public static final String TABLE_NAME = "Bookmark";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_NAME = "value";

    public static final String COLUMN_ADD = "description";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The value column is declared INTEGER, but callers write and read strings such as "0" to
        // "9".
        String sql = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_NAME + " INTEGER, " + COLUMN_ADD + " VARCHAR);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops both rows; addRows must run again to recreate them.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Seeds the fixed ids 1 and 2 with value "0". If a row with one of those ids already exists,
     * SQLiteDatabase.insert returns -1 instead of throwing, so stored values are kept. The method
     * returns true either way.
     */
    public boolean addRows() {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, "0");
        cv.put(COLUMN_ADD, "BM");
        cv.put(COLUMN_ID,  1);
        db.insert(TABLE_NAME, null, cv);

        ContentValues cv2 = new ContentValues();
        cv2.put(COLUMN_NAME, "0");
        cv2.put(COLUMN_ADD, "Counter");
        cv2.put(COLUMN_ID,  2);
        db.insert(TABLE_NAME, null, cv2);

        db.close();
        return true;
    }

    /**
     * Writes the language code into row 1; if the row does not exist yet, nothing changes.
     */
    public void updateDB(String value) {
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(COLUMN_NAME, value);
        db.update(TABLE_NAME, data," id=" + 1 + " ;", null);
        db.close();
    }

    /**
     * Writes into row 2, the row labelled "Counter".
     */
    public void updatecounter(String value2) {
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(COLUMN_NAME, value2);
        db.update(TABLE_NAME, data," id=" + 2 + " ;", null);
        db.close();
    }



    /**
     * Returns an open cursor that the caller must close; it is empty when no row has that id.
     */
    public Cursor getRow(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + "= " + id + ";", null);
        Log.d("inside getperson",String.valueOf(cursor.getCount()));
        return cursor;
    }

}
