/*
 * Home screen showing a grid of subjects. A tile opens the subject's screen with the subject name
 * as the "Sub" extra, and the last tile opens MoreActivity. onCreate also sends a first launch to
 * oneTime, loads a banner ad and shows a connectivity dialog when getconn reports no network. It
 * then refreshes the local question store by clearing qst and calling copydatabase. The options
 * menu offers a second route to MoreActivity.
 */
package com.j.jcspreparation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    GridView simpleGrid;
    /**
     * Parallel to itemname: index i of each array describes the same tile, so both must keep the
     * same length and order, and the grid position indexes them directly.
     */
    int[] logos = {R.drawable.cb, R.drawable.offi, R.drawable.os, R.drawable.c,R.drawable.cpp, R.drawable.java, R.drawable.dbms, R.drawable.sql,R.drawable.inter, R.drawable.unix, R.drawable.cs, R.drawable.sepm,R.drawable.ds256_1, R.drawable.dcsa,R.drawable.ai,R.drawable.netseq,R.drawable.dmth,R.drawable.more};
    String[] itemname ={
            "Computer Basics",
            "Office Automation",
            "Operating System",
            "C-Programming",
            "C++ Programming",
            "Java Prgramming",
            "Database Management System",
            "SQL",
            "Internet",
            "Unix and Linux",
            "Computer Graphics",
            "Software Engineering & PM",
            "Data Structure",
            "Digital Computer Organization and Architecture",
            "Artificial Intelligence",
            "Cyber Security",
            "Discrete Mathematics",
            "More"
    };
    private AdView mAdView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Returns true for the a_set item to mark it handled; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.a_set:
                Intent window1 =new Intent(this,MoreActivity.class);
                startActivity(window1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //set SP
        SharedPreferences Pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // A missing key reads as true, so the onboarding screen opens until something stores
        // false; this activity never writes the key.
        Boolean isFirstRun=Pref.getBoolean("isFirstRun",true);
       if(isFirstRun) {
           Intent window2 = new Intent(this, oneTime.class);
           // startActivity does not stop onCreate, so the rest of the setup still runs behind the
           // onboarding screen.
           startActivity(window2);
       }
// setting sp end

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.jad);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        getconn test=new getconn();

        // The dialog only informs; setup continues whether or not a network is present.
        if (!test.isNetworkAvailable(this)) {
            openDialog();
        }






        simpleGrid = findViewById(R.id.simpleGridView);
        Toolbar appbar = findViewById(R.id.app_bar);
        setSupportActionBar(appbar);

        // The adapter receives both arrays and the application context rather than the activity.
        CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),logos,itemname);
        simpleGrid.setAdapter(customAdapter);

        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // Clears qst before copydatabase so each launch starts from the copied data. A failed copy
        // is only printed and setup continues.
        myDbHelper.deleteData(DatabaseHelper.TABLE_NAME);
        try {
            myDbHelper.copydatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }


        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes itemname directly, which relies on the grid showing items in
                // array order.
                String name = itemname[position];
                Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
                if(name=="More")
                {
                    Intent intent = new Intent(MainActivity.this, MoreActivity.class);
                    intent.putExtra("Sub",name);//right side value will pass
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                    intent.putExtra("Sub",name);//right side value will pass
                    startActivity(intent);
                }
            }
        });

    }

    public void openDialog() {
        // Reads the "OK" flag from the default shared preferences, a different file from the
        // PREFERENCE file used for the first-run check. The dialog is shown while that flag is
        // false.
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        boolean is=sharedPreferences.getBoolean("OK",false);
        if(!is) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Network Status")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores true under the "OK" key read above, with a synchronous commit.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("OK", true);
                            editor.commit();
                        }
                    })
                    .setMessage("Please Start Data Connection for Better Performance")
                    .show();
        }
    }
}
