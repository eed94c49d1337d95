/*
 * Shows a fixed list of subjects as a multiple-choice list. When the save button is tapped, the
 * checked subjects become an OR-joined filter string, which is passed to Main4Activity under the
 * "Sub" extra. The adapter is built straight from itemname, so each list position equals its array
 * index. At least two subjects must be checked; with fewer, the tap only shows a toast.
 */
package com.j.jcspreparation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class MakeTest extends AppCompatActivity {
    /**
     * Each label is shown as a row and is also copied verbatim between the quotes of a Sub='...'
     * term, so changing the text changes the filter value.
     */
    String[] itemname = {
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
            "Discrete Mathematics"
    };
    String[] SelectedforTest;
    ListView myList;
    Button getChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_test);
        myList = findViewById(R.id.selsub);
        getChoice = findViewById(R.id.savTest);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this
                ,android.R.layout.simple_list_item_multiple_choice,itemname);
        // Multiple-choice mode makes getCheckedItemPositions track every checked row, and onClick
        // reads that state.
        myList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        myList.setAdapter(adapter);

        getChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sized to the full row count because any number of rows may be checked; only the
                // first sel slots get filled.
                String[] seletedSub = new String[myList.getCount()];
                int sel=0,i,j;
                int count = myList.getCount();
                SparseBooleanArray sp = myList.getCheckedItemPositions();
                for(j=0;j<count;j++){
                    // The sparse array holds only positions that were toggled, and get returns
                    // false for any position absent from it, so unchecked rows are skipped.
                    if(sp.get(j)){
                        seletedSub[sel] = myList.getItemAtPosition(j).toString();
                        sel++;
                    }
                }
                // Rejects zero or one checked subject.
                if(sel<=1){
                    Toast.makeText(getApplicationContext()
                            ,"Must be Select Two OR More Subject",Toast.LENGTH_SHORT).show();
                }
                else {
                    String qur=" ";
                    // Example: checking "SQL" and then "Internet" yields "  Sub='SQL' OR
                    // Sub='Internet'"; the " OR " separator goes before every term except the
                    // first.
                    for(i=0;i<sel;i++){
                        if(i!=0 && i!=sel){
                            qur = qur + " OR ";
                        }
                        qur = qur + " Sub='"+seletedSub[i]+"'";
                    }
                    Toast.makeText(getApplicationContext()
                            ,"Test Build",Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(MakeTest.this,Main4Activity.class);
                    // Main4Activity receives the whole filter as one string under the "Sub" key.
                    intent2.putExtra("Sub",qur);
                    startActivity(intent2);
                }

            }
        });
    }
}
