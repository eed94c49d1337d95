/*
 * Builds a results table from the qstat rows saved when a test ends. onCreate first collects the
 * distinct qno values into column 0 of TestAs. It then runs three counting queries per value (all
 * rows, rows where sub equals dt, rows where they differ) and stores the counts as strings.
 * SetTableView adds a title row, a header row and one row per collected value. When qstat yields
 * no distinct values, nothing is queried and no table is built.
 */
package com.j.jcspreparation;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Main5Activity extends AppCompatActivity {
    /**
     * Resized to the number of distinct values before it is filled; filled rows run from 0 to
     * lastRow.
     */
    public String[][] TestAs = new String[30][4];// 0-Subject,1-No of AQST,2-COR,3-NO.OF WR
    public Cursor res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        DatabaseHelper myDb =new DatabaseHelper(this);
        // Column 0 of this cursor holds each distinct qno value.
        res=myDb.getDistinctDatatest("qno",DatabaseHelper.TABLE_TEST);
        if(res.getCount()>0) {
            TestAs = new String[res.getCount()][4];
            res.moveToFirst();
            int lastRow = 0;
            TestAs[lastRow][0] = res.getString(0);
            // Trace for three rows r0, r1 and r2: index 0 gets r0 twice and lastRow becomes 1 at
            // r1. Index 1 then gets r1 and lastRow becomes 2 at r2, which is last, so index 2 gets
            // r2 and the loop ends with lastRow = 2. With a single row the loop is skipped and
            // lastRow stays 0.
            while (!res.isLast()) {
                TestAs[lastRow][0] = res.getString(0);
                lastRow = lastRow + 1;
                res.moveToNext();
                if (res.isLast()) {
                    TestAs[lastRow][0] = res.getString(0);
                }
            }
            for (int i = 0; i <= lastRow; i++) {
                res.close();
                res = myDb.getAllDatatest("qno='" + TestAs[i][0] + "'", DatabaseHelper.TABLE_TEST);
                TestAs[i][1] = Integer.toString(res.getCount());
                // Under SQL comparison rules, a row where sub or dt is NULL matches neither this
                // query nor the next. Correct plus Wrong can therefore be smaller than the total.
                res.close();
                res = myDb.getAllDatatest("qno='" + TestAs[i][0] + "' And sub == dt", DatabaseHelper.TABLE_TEST);
                TestAs[i][2] = Integer.toString(res.getCount());
                res.close();
                res = myDb.getAllDatatest("qno='" + TestAs[i][0] + "' And sub <> dt", DatabaseHelper.TABLE_TEST);
                TestAs[i][3] = Integer.toString(res.getCount());
            }
            // rows 0..lastRow are filled, so lastRow + 1 rows are shown
            SetTableView(lastRow + 1);
        }
        res.close();
        myDb.close();
    }

    /**
     * rowCount is the number of data rows to draw and must not exceed the filled rows of TestAs.
     */
    public void SetTableView(int rowCount)
    {
        TableLayout stk = findViewById(R.id.Resultable);
        // Lets the columns grow or shrink to fit the table width instead of keeping the 30-pixel
        // widths set on each cell.
        stk.setStretchAllColumns(true);
        stk.setShrinkAllColumns(true);

        TableRow title_row = new TableRow(this);

        title_row.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView ttl= new TextView(this);
        ttl.setText("Test Result");
        ttl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        ttl.setGravity(Gravity.CENTER);
        ttl.setTypeface(Typeface.SERIF,Typeface.BOLD);
        title_row.addView(ttl);
        stk.addView(title_row);

        TableRow row= new TableRow(this);

        row.setGravity(Gravity.FILL_HORIZONTAL);

        TextView tvs= new TextView(this);
        tvs.setText("Subject");
        tvs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvs.setGravity(Gravity.CENTER);
        tvs.setTypeface(Typeface.SERIF,Typeface.BOLD);
        tvs.setPadding(1, 1, 1, 1);
        tvs.setWidth(30);

        TextView tvtt= new TextView(this);
        tvtt.setText("No. of Questions");
        tvtt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvtt.setGravity(Gravity.CENTER);
        tvtt.setTypeface(Typeface.SERIF,Typeface.BOLD);
        tvtt.setPadding(1, 1, 1, 1);
        tvtt.setWidth(30);

        TextView nog= new TextView(this);
        nog.setText("Correct");
        nog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nog.setGravity(Gravity.CENTER);
        nog.setTypeface(Typeface.SERIF,Typeface.BOLD);
        nog.setPadding(1, 1, 1, 1);
        nog.setWidth(30);

        TextView result= new TextView(this);
        result.setText("Wrong");
        result.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        result.setGravity(Gravity.CENTER);
        result.setTypeface(Typeface.SERIF,Typeface.BOLD);
        result.setPadding(1, 1, 1, 1);
        result.setWidth(30);

        row.addView(tvs);
        row.addView(tvtt);
        row.addView(nog);
        row.addView(result);
        stk.addView(row);

        // Each data row shows the value and its three counts in header order: total, correct,
        // wrong.
        TableRow[] tra= new TableRow[rowCount];
        for (int i=0;i<rowCount;i++)
        {
            tra[i] = new TableRow(this);

            tra[i].setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
            tra[i].setPadding(3,3,3,3);
            TextView tv1 = new TextView(this);

            TextView tv2 = new TextView(this);

            TextView tv3 = new TextView(this);

            TextView tv4 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv1.setGravity(Gravity.CENTER);
            tv1.setWidth(30);
            tv1.setBackgroundColor(Color.DKGRAY);

            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv2.setGravity(Gravity.CENTER);
            tv2.setBackgroundColor(Color.DKGRAY);
            tv2.setWidth(30);
            tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv3.setGravity(Gravity.CENTER);
            tv3.setWidth(30);
            tv3.setBackgroundColor(Color.DKGRAY);

            tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv4.setGravity(Gravity.CENTER);
            tv4.setWidth(30);
            tv4.setBackgroundColor(Color.DKGRAY);


            tv1.setText(TestAs[i][0]);
            tv2.setText(TestAs[i][1]);
            tv3.setText(TestAs[i][2]);
            tv4.setText(TestAs[i][3]);


            tra[i].addView(tv1);
            tra[i].addView(tv2);
            tra[i].addView(tv3);
            tra[i].addView(tv4);
            stk.addView(tra[i]);


        }

    }
}
