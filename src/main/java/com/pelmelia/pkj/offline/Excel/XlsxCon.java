/*
 * Stores rows of company, product and four text price columns in one SQLite table and reads them
 * back as lists of string maps. A private SQLiteOpenHelper subclass creates the table the first
 * time the database file is opened. insert, delete and getAllRow use the db field, so open() must
 * run before them, while each list method and savefav fetches its own writable handle from the
 * helper. Each list method runs a SELECT, walks the cursor from first to last row and copies
 * columns 1 to 6 into a map keyed by the column-name constants. The PriceD column is written by
 * savefav and is the filter in getfavPlay.
 */
package com.pelmelia.pkj.offline.Excel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class XlsxCon {
    // Database Info
    public static final String Tablename = "MyTable1";
    // Column labels-fields
    public static final String id = "_id";

    /**
     * Column names, also used as the map keys in every returned list; their order in onCreate
     * fixes cursor indices 1 to 6.
     */
    public static final String Company = "Company";
    public static final String Product = "Product";
    public static final String PriceA = "PriceA";
    public static final String PriceB = "PriceB";
    public static final String PriceC = "PriceC";
    public static final String PriceD = "PriceD";
    public String cat;


    /**
     * Handle used by insert, delete and getAllRow; it is null until open() succeeds.
     */
    public SQLiteDatabase db;
    String TAG = "DBAdapter";

    public DBHelper dbHelper;

    public XlsxCon(Context context) {
        dbHelper = new DBHelper(context);
    }

    // ---opens the database dbAdapter
    public void open() {

        // A handle closed by close() fails isOpen, so calling open() again reopens it, while an
        // already open handle is reused.
        if (db == null || !db.isOpen()) {
            // On SQLiteException db keeps its earlier value, which is null on the first call.
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLiteException ex) {
                // the database stays unopened
            }
        }
    }

    // ---closes the database---
    public void close() {
        // The guard lets close() run before open() or after an open() that threw.
        if (db != null) {
            db.close();
        }
    }

    // ---insert a row into the table - returns row ID
    public int insert(String Table, ContentValues initialValues) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return (int) db.insert(Table, null, initialValues);
    }

    public void delete() {
        // Removes every row but keeps the table; with AUTOINCREMENT, later ids continue after the
        // highest id ever used instead of restarting at 1.
        db.execSQL("delete from MyTable1");

    }

    // ---retrieves all the rows of the table---
    public Cursor getAllRow(String table) {
        // Sorted by _id, which for AUTOINCREMENT keys follows insertion order; the caller owns the
        // returned cursor and must close it.
        return db.query(table, null, null, null, null, null, id);
    }

    /**
     * Returns the rows whose Product column equals the given text, in SQLite's default row order.
     */
    public ArrayList<HashMap<String, String>> getProducts(String category) {
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select by product
        String selectQuery = "SELECT * FROM " + Tablename + " where "+Product+" = ?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The ? placeholder binds the argument as a value, so quotes in it are not parsed as SQL;
        // String.valueOf turns a null argument into the text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Entered only when moveToFirst found a row; with no matches the list is returned
            // empty.
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                // Index 0 is _id and is skipped; indices 1 to 6 follow the CREATE TABLE order in
                // onCreate, so adding or reordering columns there shifts these reads.
                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        // The maps hold plain Strings, so the returned list stays usable after the cursor is
        // closed.
        cursor.close();

        return songsList;

    }
    /**
     * Every row, with no WHERE or ORDER BY, mapped the same way as in getProducts.
     */
    public ArrayList<HashMap<String, String>> getallPlay() {
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select All Query
        String selectQuery = "SELECT * FROM " + Tablename;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return songsList;

    }



    /**
     * Writes code into PriceD of the row whose _id equals id; getfavPlay later lists the rows
     * where that value is '1'.
     */
    public void savefav(String code, String id) {


        // Update the favourite flag of one row
        String selectQuery = " UPDATE MyTable1"
                + " SET PriceD = ?" +
                  " where _id =  ?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(code), String.valueOf(id)});

        // the statement runs when the cursor is first moved
        if (cursor.moveToFirst()) {
            HashMap<String, String> songsListData = new HashMap<String, String>();
            songsListData.put(Company, cursor.getString(1));
            songsListData.put(Product, cursor.getString(2));
            songsListData.put(PriceA, cursor.getString(3));
            songsListData.put(PriceB, cursor.getString(4));
            songsListData.put(PriceC, cursor.getString(5));
            songsListData.put(PriceD, cursor.getString(6));
        }
        cursor.close();

    }


    /**
     * Returns every row whose Company column equals companyId, each as a map from column name to
     * text.
     */
    public ArrayList<HashMap<String, String>> getnext(String companyId) {

        Log.i("getid",companyId);
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select by company
        String selectQuery = "SELECT * FROM " + Tablename + " where "+ Company+" = ?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return songsList;

    }
    /**
     * Runs the same Company-equality query and mapping as getnext, so both return equal lists for
     * the same argument.
     */
    public ArrayList<HashMap<String, String>> getprev(String companyId) {

        Log.i("getid",companyId);
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select by company
        String selectQuery = "SELECT * FROM " + Tablename + " where "+Company+" = ?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return songsList;

    }
    /**
     * Filters on PriceA, which is stored as TEXT, so PlayName must match the stored text exactly;
     * for example "10" does not match a row holding "10.0".
     */
    public ArrayList<HashMap<String, String>> getPlay(String PlayName) {
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select by PriceA
        String selectQuery = "SELECT * FROM " + Tablename + " where "+PriceA+" = ?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PlayName)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return songsList;

    }

    /**
     * The literal '1' is compared with TEXT, so only rows whose PriceD is exactly "1" appear, for
     * example after savefav("1", id); "01" or " 1" do not match.
     */
    public ArrayList<HashMap<String, String>> getfavPlay() {
        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

        // Select favourites
        String selectQuery = "SELECT * FROM " + Tablename + " where "+PriceD+" = '1' ";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> song = new HashMap<String, String>();

                song.put(Company, cursor.getString(1));
                song.put(Product, cursor.getString(2));
                song.put(PriceA, cursor.getString(3));
                song.put(PriceB, cursor.getString(4));
                song.put(PriceC, cursor.getString(5));
                song.put(PriceD, cursor.getString(6));

                // Adding row to list
                songsList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return songsList;

    }

    /**
     * Opens MyDB1.db at version 1; SQLiteOpenHelper calls onCreate when the file has no database
     * yet and onUpgrade when VERSION is raised above the stored version.
     */
    private class DBHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "MyDB1.db";
        private static final int VERSION = 1;

        public DBHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("create table","create table");

            // TEXT NULL columns accept missing values, so getString in the list methods can return
            // null for them.
            String create_sql = "CREATE TABLE IF NOT EXISTS " + Tablename + "(" + id + " INTEGER PRIMARY KEY AUTOINCREMENT," + Company + " TEXT NULL ," + Product + " TEXT NULL," + PriceA + " TEXT NULL," + PriceB + " TEXT NULL," + PriceC + " TEXT NULL," + PriceD + " TEXT NULL" + ")";
            db.execSQL(create_sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            db.execSQL("DROP TABLE IF EXISTS " + Tablename);
        }
    }

}
