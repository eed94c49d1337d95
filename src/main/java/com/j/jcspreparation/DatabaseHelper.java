/*
 * Wraps the SQLite file ComPre.db at schema version 1; onCreate makes the qst question table with
 * nine text columns. The insert, update, query and delete methods each call getWritableDatabase
 * and work on that connection. The query methods build SQL by pasting the given table name and
 * WHERE text into the statement, and they return an open Cursor that the caller must close.
 * copydatabase overwrites the file at DB_PATH with the copy bundled in assets.
 */
package com.j.jcspreparation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Database Helper class will help to do SQLITE Operation.
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ComPre.db";
    public static final String TABLE_NAME = "qst";
    public static final String TABLE_TEST = "qstat";
    public static final String COL_1 = "qst";
    public static final String COL_2 = "optA";
    public static final String COL_3 = "optB";
    public static final String COL_4 = "optC";
    public static final String COL_5 = "optD";
    public static final String COL_6 = "dec";
    public static final String COL_7 = "ans";
    public static final String COL_8 = "sub";
    public static final String COL_9 = "Lev";
    private Context mycontext;
    String DB_PATH;

    // Constructor for Database helper
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.mycontext=context;
        // The full path where Android keeps ComPre.db for this app; copydatabase writes to it.
        DB_PATH =mycontext.getDatabasePath(DATABASE_NAME).toString();
    }

    // OnCreate of database, Create TABLES
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here sets the indices that callers read by position: 0 question, 1 to 4
        // options, 5 description, 6 answer, 7 subject, 8 level. IF NOT EXISTS leaves an existing
        // table untouched.
        db.execSQL("create table IF NOT EXISTS "+TABLE_NAME+" (qst TEXT,optA TEXT,optB TEXT,optC TEXT, optD TEXT,dec TEXT,ans TEXT,sub TEXT,Lev TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the qst table is dropped and rebuilt, so its rows are lost; qstat is left alone.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    //    Insert Data in the database
    public boolean insertData(String qst, String optA, String optB, String optC,String optD,String dec,String ans,String sub,String Lev) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1, qst);
        contentValues.put(COL_2, optA);
        contentValues.put(COL_3, optB);
        contentValues.put(COL_4, optC);
        contentValues.put(COL_5, optD);
        contentValues.put(COL_6, dec);
        contentValues.put(COL_7, ans);
        contentValues.put(COL_8, sub);
        contentValues.put(COL_9, Lev);

        // insert returns -1 on failure rather than throwing, so false means the row was not added.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //    Insert in  Question set
    public boolean insertData_Test(String qno, String sub, String dt) {
        // Writes qno, sub and dt into qstat, which onCreate does not create; the table must
        // already exist with those columns, or insert returns -1 and this returns false.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("qno", qno);
        contentValues.put("sub", sub);
        contentValues.put("dt", dt);
        long result = db.insert(TABLE_TEST, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //    Get record from database for practice
    public Cursor getAllData(String subject,String table) {

        SQLiteDatabase db = this.getWritableDatabase();
        // subject is a whole WHERE condition such as sub='Maths' and is inserted as given, so
        // callers must quote and escape values. RANDOM() reshuffles the rows on every call.
        Cursor res = db.rawQuery("select * from " + table +" where "+subject+" ORDER BY RANDOM() "  , null);
        return res;
    }

    //    Get record from database for test
    public Cursor getAllDatatest(String subject,String table) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Works like getAllData but caps the shuffled result at 100 rows.
        Cursor res=db.rawQuery("select * from "+table+" where "+subject+" ORDER BY RANDOM() LIMIT 100",null);
        return res;
    }

    //    Get record from database for question set
    public Cursor getDistinctDatatest(String name,String table) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        // Returns each different value of one column; for example, a name of "sub" lists every
        // subject once.
        Cursor res=db1.rawQuery("select DISTINCT "+name+" from "+table,null);
        return res;
    }

    public boolean updateData(String qst, String optA,String optB, String optC) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1, qst);
        contentValues.put(COL_2, optA);
        contentValues.put(COL_3, optB);
        contentValues.put(COL_4, optC);
        // The table has no ID column, so the row is found by its question. Reports whether one
        // matched.
        return db.update(TABLE_NAME, contentValues, COL_1 + " = ?", new String[]{qst}) > 0;
    }

    //  Delete Data from Table
    public void deleteData(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("DELETE FROM " + table);
    }

    // Copy the bundled database from assets to the app's database path
    public void copydatabase() throws IOException {
        InputStream myinputstream =mycontext.getAssets().open(DATABASE_NAME);
        // Opening this stream replaces any existing file at the path; the databases directory must
        // already exist, or FileOutputStream throws FileNotFoundException.
        OutputStream myoutputstream = new FileOutputStream(DB_PATH);
        byte[]buffer= new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length=myinputstream.read(buffer))>0)
        {
            myoutputstream.write(buffer,0,length);
        }
        myoutputstream.flush();
        myoutputstream.close();
        myinputstream.close();

    }
}
