/*
 * Shows the "more" screen with two image buttons; tapping the make-test button opens MakeTest,
 * where the user picks subjects for a custom test.
 */
package com.j.jcspreparation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

public class MoreActivity extends AppCompatActivity {

    String[] itemname ={
        "Computer Basics",
        "Office Automation"
    };

    private ListView mainListView ;
    private ArrayAdapter<String> listAdapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);
        ImageButton makeTest,aboutApp;
        makeTest = findViewById(R.id.maketestbnt);
        aboutApp = findViewById(R.id.morsupbnt);

        makeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new MakeTest on top of this activity, so pressing back from
                // there returns here.
                Intent intent2 = new Intent(MoreActivity.this, MakeTest.class);
                startActivity(intent2);
            }
        });
    }
}
