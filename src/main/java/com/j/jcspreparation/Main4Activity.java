/*
 * Runs a multiple-choice test over the questions returned for the subject in the "Sub" intent
 * extra, showing one question at a time from a shared cursor. The cursor's position drives
 * everything. The Next and Previous handlers move the cursor, decrypt the question and four
 * options through getdataback, and record the question number and correct answer in TestAs at that
 * position. The radio-group listener writes the chosen letter into the same row. Ending the test
 * replaces the stored results with all 100 rows of TestAs and opens Main5Activity. When the query
 * returns no rows, no handlers are attached and the buttons do nothing.
 */
package com.j.jcspreparation;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Main4Activity extends AppCompatActivity {
    /**
     * The row index equals the cursor position, so the query must return at most 100 rows. Rows
     * never visited keep null in all three columns.
     */
    public String[][] TestAs = new String[100][3];// 0-QNO,1-CORRECT,2-SELECTED
    /**
     * Shared by all listeners; its current position identifies which TestAs row the screen is
     * showing. Closed at onDestroy.
     */
    public Cursor res;
    /**
     * Only used for the first question's label; later labels are computed from the cursor
     * position.
     */
    int posno =0;
    getdataback gd;
    DatabaseHelper myDb;
    private AdView mAdView;
    private int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.jad);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        Intent myintent=getIntent();
        gd=new getdataback();
        myDb=new DatabaseHelper(this);
        // Columns used below: 0 is the question, 1 to 4 are options A to D, 6 is the correct
        // answer and 7 is the question number. All but column 7 are decrypted before use.
        res = myDb.getAllDatatest(myintent.getStringExtra("Sub").toString(), DatabaseHelper.TABLE_NAME);
        final TextView Qst=findViewById(R.id.Qst1);
        final TextView Qstno=findViewById(R.id.Qstno);
        final RadioButton OptA=findViewById(R.id.OptA1);
        final RadioButton OptB=findViewById(R.id.OptB1);
        final RadioButton OptC=findViewById(R.id.OptC1);
        final RadioButton OptD=findViewById(R.id.OptD1);
        final Button PreviousBnt=findViewById(R.id.PreBnt1);
        final Button NextBnt=findViewById(R.id.NxtBnt1);
        if (res.getCount()>0){
            res.moveToFirst();
            posno=res.getPosition()+1;
            // The total shown is a fixed 100, matching the size of TestAs rather than the cursor's
            // count.
            Qstno.setText("Q. No. "+Integer.toString(posno)+" of 100");
            Qst.setText(gd.decryptIt(res.getString(0).toString()));
            OptA.setText(gd.decryptIt(res.getString(1).toString()));
            OptB.setText(gd.decryptIt(res.getString(2).toString()));
            OptC.setText(gd.decryptIt(res.getString(3).toString()));
            OptD.setText(gd.decryptIt(res.getString(4).toString()));
            // The question number is stored undecrypted, while the correct answer is decrypted
            // before storage.
            TestAs[res.getPosition()][0]=res.getString(7).toString();
            TestAs[res.getPosition()][1]=gd.decryptIt(res.getString(6).toString());


            NextBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last question the click is ignored, so the position never runs past
                    // the end of the cursor.
                    if (!res.isLast())
                    {
                            res.moveToNext();
                        final TextView Qst=findViewById(R.id.Qst1);
                        final TextView Qstno=findViewById(R.id.Qstno);
                        final RadioButton OptA=findViewById(R.id.OptA1);
                        final RadioButton OptB=findViewById(R.id.OptB1);
                        final RadioButton OptC=findViewById(R.id.OptC1);
                        final RadioButton OptD=findViewById(R.id.OptD1);

                        // Clears any icons set on the options so nothing carries over from the
                        // previously shown question.
                        OptA.setCompoundDrawables(null, null, null, null);
                        OptB.setCompoundDrawables(null, null, null, null);
                        OptC.setCompoundDrawables(null, null, null, null);
                        OptD.setCompoundDrawables(null, null, null, null);

                        final RadioGroup r1 = findViewById(R.id.ansGroup1);
                        // clearCheck fires the checked-change listener with no button checked, so
                        // the listener writes nothing. The stored selection for every row
                        // therefore survives the clear.
                        r1.clearCheck();


                        Qstno.setText("Q. No. "+Integer.toString(res.getPosition()+1)+" of 100");
                        Qst.setText(gd.decryptIt(res.getString(0).toString()));
                        OptA.setText(gd.decryptIt(res.getString(1).toString()));
                        OptB.setText(gd.decryptIt(res.getString(2).toString()));
                        OptC.setText(gd.decryptIt(res.getString(3).toString()));
                        OptD.setText(gd.decryptIt(res.getString(4).toString()));
                        TestAs[res.getPosition()][0]=res.getString(7).toString();
                        TestAs[res.getPosition()][1]=gd.decryptIt(res.getString(6).toString());
                        // Restores an earlier answer on revisit; setChecked triggers the listener,
                        // which rewrites the same letter at the current position.
                        if (TestAs[res.getPosition()][2]!=null)
                        {
                            switch (TestAs[res.getPosition()][2]){
                                case "A": OptA.setChecked(true);break;
                                case "B": OptB.setChecked(true);break;
                                case "C": OptC.setChecked(true);break;
                                case "D": OptD.setChecked(true);break;
                                default:break;
                            }
                        }

                    }

                }
            });

            PreviousBnt.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Mirrors the Next handler in the other direction; on the first question the
                    // click is ignored.
                    if (!res.isFirst())
                    {
                        res.moveToPrevious();
                        final TextView Qst=findViewById(R.id.Qst1);
                        final TextView Qstno=findViewById(R.id.Qstno);
                        final RadioButton OptA=findViewById(R.id.OptA1);
                        final RadioButton OptB=findViewById(R.id.OptB1);
                        final RadioButton OptC=findViewById(R.id.OptC1);
                        final RadioButton OptD=findViewById(R.id.OptD1);

                        OptA.setCompoundDrawables(null, null, null, null);
                        OptB.setCompoundDrawables(null, null, null, null);
                        OptC.setCompoundDrawables(null, null, null, null);
                        OptD.setCompoundDrawables(null, null, null, null);

                        final RadioGroup r1 = findViewById(R.id.ansGroup1);
                        r1.clearCheck();


                        Qstno.setText("Q. No. "+Integer.toString(res.getPosition()+1)+" of 100");
                        Qst.setText(gd.decryptIt(res.getString(0).toString()));
                        OptA.setText(gd.decryptIt(res.getString(1).toString()));
                        OptB.setText(gd.decryptIt(res.getString(2).toString()));
                        OptC.setText(gd.decryptIt(res.getString(3).toString()));
                        OptD.setText(gd.decryptIt(res.getString(4).toString()));
                        TestAs[res.getPosition()][0]=res.getString(7).toString();
                        TestAs[res.getPosition()][1]=gd.decryptIt(res.getString(6).toString());
                        if (TestAs[res.getPosition()][2]!=null)
                        {
                            switch (TestAs[res.getPosition()][2]){
                                case "A": OptA.setChecked(true);break;
                                case "B": OptB.setChecked(true);break;
                                case "C": OptC.setChecked(true);break;
                                case "D": OptD.setChecked(true);break;
                                default:break;
                            }
                        }

                    }

                }
            });

            RadioGroup r1 = findViewById(R.id.ansGroup1);
            r1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup Group, int checkedId) {
                    RadioButton OptA = findViewById(R.id.OptA1);
                    RadioButton OptB = findViewById(R.id.OptB1);
                    RadioButton OptC = findViewById(R.id.OptC1);
                    RadioButton OptD = findViewById(R.id.OptD1);
                    // Reads isChecked instead of using checkedId. The selection is stored at the
                    // cursor's current position, so the cursor must already point at the shown
                    // question when a button changes. At most one button in the group is checked,
                    // so at most one branch writes.
                    if (OptA.isChecked())
                    {
                        TestAs[res.getPosition()][2]="A";
                    }
                    if (OptB.isChecked())
                    {
                        TestAs[res.getPosition()][2]="B";
                    }
                    if (OptC.isChecked())
                    {
                        TestAs[res.getPosition()][2]="C";
                    }
                    if (OptD.isChecked())
                    {
                        TestAs[res.getPosition()][2]="D";
                    }



                }

            });
            Button EndTest=findViewById(R.id.EndTest1);
            EndTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Old results are deleted first so the result screen sees only this attempt.
                    myDb.deleteData(DatabaseHelper.TABLE_TEST);
                    // All 100 rows are inserted, including unvisited ones whose values are all
                    // null and answered-less ones whose selection is null.
                    for (int i=0;i<100;i++)
                    {
                        myDb.insertData_Test(TestAs[i][0],TestAs[i][1],TestAs[i][2]);
                    }
                    Intent intent = new Intent(Main4Activity.this, Main5Activity.class);
                    startActivity(intent);
                    // Finishing removes the test from the back stack, so Back from the results
                    // does not reopen it.
                    Main4Activity.this.finish();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        res.close();
        myDb.close();
    }
}
