/*
 * Stores ad unit ids and a web link in a local SQLite database named "addata", in a single table
 * adview of nine text columns. insert appends a row, delete removes every row, and show returns
 * all rows through a cursor.
 */
package com.garvivex.sharechatdaily.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class sqlite_db extends SQLiteOpenHelper {

    public sqlite_db(Context context) {
        // Raising this version number runs onUpgrade, which drops and recreates the table and so
        // loses stored rows.
        super(context, "addata", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "create table adview (admob_banner TEXT,admob_inter TEXT,admob_banner1 TEXT,admob_inter1 TEXT,fb_banner TEXT,fb_inter TEXT,fb_banner1 TEXT,fb_inter1 TEXT,web_link TEXT)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            db.execSQL("drop table adview");
            String query = "create table adview (admob_banner TEXT,admob_inter TEXT,admob_banner1 TEXT,admob_inter1 TEXT,fb_banner TEXT,fb_inter TEXT,fb_banner1 TEXT,fb_inter1 TEXT,web_link TEXT)";
            db.execSQL(query);
        }
    }

    public void insert(String admob_banner, String admob_inter, String admob_banner1, String admob_inter1, String fb_banner, String fb_inter, String fb_banner1, String fb_inter1, String web_link) {
        // Values fill the columns by position, so the argument order must match the column order
        // in the create statement. A null argument is stored as the text "null".
        String query = "insert into adview values(?,?,?,?,?,?,?,?,?)";
        Log.d("Quryy", query);
        // values are bound as text, so quotes inside them cannot alter the statement
        getWritableDatabase().execSQL(query, new Object[]{
                String.valueOf(admob_banner), String.valueOf(admob_inter), String.valueOf(admob_banner1),
                String.valueOf(admob_inter1), String.valueOf(fb_banner), String.valueOf(fb_inter),
                String.valueOf(fb_banner1), String.valueOf(fb_inter1), String.valueOf(web_link)});
    }

    public void delete() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL("delete from adview");
        } catch (Exception ignored) {
        }
    }

    /**
     * Rows come back in no guaranteed order, and since insert never clears old rows there may be
     * several. The caller must close the cursor.
     */
    public Cursor show() {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("select * from adview", null);
    }
}
