/*
 * Wraps a one-table SQLite database of notifications, each row an autoincrement id with name,
 * title, message and position text. DBHelper creates the table on first open; openDB must run
 * before any query, insert or delete, and close releases the database.
 */
package com.dornenix.rahultravels.Sqlite_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter {
    static final String DB_NAME = "notification_db";
    static final String TB_NAME = "notification_tb";
    static final int DB_VERSION = 1;
    static final String ROW_ID = "id";
    static final String NAME = "name";
    static final String TITLE = "title";
    static final String MESSAGE = "msg";
    static final String POSITION = "position";

    /**
     * Stays null until openDB runs, so every data method depends on that call coming first.
     */
    SQLiteDatabase db;
    DBHelper helper;

    public DBAdapter(Context c) {
        helper = new DBHelper(c);
    }

    public void openDB() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * Returns every row in no set order; the caller owns the cursor and must read it before close.
     */
    public Cursor getAllPlayers() {
        String[] columns = {ROW_ID, NAME, TITLE, MESSAGE, POSITION};
        return db.query(TB_NAME, columns, null, null, null, null, null);
    }

    public void add(String name, String title, String msg, String position) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(TITLE, title);
        values.put(MESSAGE, msg);
        values.put(POSITION, position);
        db.insert(TB_NAME, null, values);
    }

    /**
     * Matches the id through a bound argument; an id with no row deletes nothing.
     */
    public void Delete(int id) {
        db.delete(TB_NAME, ROW_ID + "=?", new String[]{String.valueOf(id)});
    }

    static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TB_NAME + " (" + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + NAME + " TEXT, " + TITLE + " TEXT, " + MESSAGE + " TEXT, " + POSITION + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table before recreating it, so stored notifications are
            // lost on upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
            onCreate(db);
        }
    }
}
