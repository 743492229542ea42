/*
 * Keeps one SQLite table, loves, in the database love.db, with an autoincrement _id, eighteen text
 * columns, and date and time columns. insertLove adds rows one column at a time. updateLove
 * changes the row with _id 1, and deleteLove removes a row by _id. Rows are read back in three
 * ways: as id and first-text pairs, as full column maps in _id order, or as the first text of one
 * row. Each method asks the helper for its own database handle.
 */
package com.dalmerel.animal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLController extends SQLiteOpenHelper {
    private static final String LOGCAT = "HungOng";
    public SQLController(Context mContext) {
        // Version 1 is passed to the helper. Raising it makes onUpgrade run on the next open,
        // which wipes the table.
        super(mContext,"love.db", null, 1);
        Log.d(LOGCAT, "Created");

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when love.db does not exist yet. Column positions matter because
        // getAllTableLove and getLoveInfo read by index, where 0 is _id and 1 is s2.
        database.execSQL("CREATE TABLE loves (_id INTEGER PRIMARY KEY AUTOINCREMENT, s2 TEXT,"
                + " s3 TEXT, s4 TEXT, s5 TEXT, namelove TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT,"
                + " s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT, s16 TEXT, s17 TEXT, s18 TEXT,"
                + " s19 TEXT, date TEXT, time TEXT)");
        Log.d(LOGCAT,"loves Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade discards every stored row and rebuilds the empty table through onCreate.
        String query = "DROP TABLE IF EXISTS loves";
        database.execSQL(query);
        onCreate(database);
    }

    //Insert value into a table
    public void insertLove(String colum, String value){
        // Each call adds a new row with only the named column filled. colum must be one of the
        // table's column names; otherwise insert returns -1 instead of throwing, and no row is
        // added.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(colum, value);
        database.insert("loves", null, values);
        database.close();
    }

    //Update value in the row with _id 1
    public int updateLove(String colum, String value){
        // Only the row with _id 1 is touched. The returned count is 1 when that row exists and 0
        // when it does not.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(colum, value);
        return database.update("loves", values, "_id=1", null);
    }

    public void deleteLove(String id){
        Log.d(LOGCAT, "delete");
        SQLiteDatabase database = this.getWritableDatabase();
        // The id is bound as a parameter rather than pasted into the SQL text. An id that is not
        // present deletes nothing.
        String deleteQuery = "DELETE FROM loves where _id=?";
        Log.d("query", deleteQuery);
        database.execSQL(deleteQuery, new Object[]{String.valueOf(id)});
    }

    public ArrayList<HashMap<String, String>> getAllTableLove(){
        ArrayList<HashMap<String,String>> wordList = new ArrayList<>();
        String selectQuery =  "SELECT * FROM loves";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if(cursor.moveToFirst()){
            do{
                HashMap<String, String> map =  new HashMap<>();
                // Reads by position: column 0 is _id and column 1 is s2, following the order in
                // onCreate.
                map.put("LoveId",cursor.getString(0));
                map.put("LoveText",cursor.getString(1));
                wordList.add(map);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return  wordList;
    }

    //Every loves row in _id order, each as a map of column name to value
    public ArrayList<HashMap<String, String>> getAllLoves(){
        ArrayList<HashMap<String,String>> wordList = new ArrayList<>();
        String selectQuery =  "SELECT * FROM loves ORDER BY _id";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if(cursor.moveToFirst()){
            do{
                HashMap<String, String> map =  new HashMap<>();
                // Keys are the cursor's column names, so each map holds _id, s2 through s19,
                // namelove, date and time.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                wordList.add(map);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return  wordList;
    }

    public HashMap<String, String> getLoveInfo(String id){
        HashMap<String,String> wordList = new HashMap<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery =
                "SELECT * FROM Loves where _id=?";
        // SQLite matches table names without regard to case, so Loves names the same table.
        // Because _id is the primary key, at most one row matches, and an unknown id yields an
        // empty map.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if(cursor.moveToFirst()){
            do {
                // Only column 1, s2, is returned, under the key LoveText.
                wordList.put("LoveText",cursor.getString(1));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return wordList;
    }
}
