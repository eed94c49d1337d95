/*
 * Builds list rows from an array of strings, choosing the row layout by the whichActiy value given
 * at construction.
 */
package com.j.jcspreparation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

// Custom Adapter to show a list, with a checkbox per row on the test screen
public class ExtraMore extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;
    private final String whichActiy;

    public ExtraMore(Activity context, String[] itemname, String whichActiy) {
        super(context, R.layout.morelistly, itemname);

        this.context = context;
        this.itemname = itemname;
        this.whichActiy=whichActiy;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A value equal to "Test", ignoring case, gives each row a checkbox labelled with its
        // string; any other value gives a plain text row, and a null value throws. Rows are
        // inflated anew on every call, so this adapter does not keep a checkbox's state.
        if (whichActiy.equalsIgnoreCase("Test")) {
            View rowView = inflater.inflate(R.layout.seltest, null, true);
            CheckBox txtTitle = rowView.findViewById(R.id.checkBox1);
            txtTitle.setText(itemname[position]);
            return rowView;
        }
            View rowView = inflater.inflate(R.layout.morelistly, null, true);
            TextView txtTitle = rowView.findViewById(R.id.rowTextView);
            txtTitle.setText(itemname[position]);
            return rowView;

    }
}
