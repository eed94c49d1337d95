/*
 * Checks that ExtraMore builds its rows by mode: under "test" each row is a checkbox labelled with
 * its name, and under "More" it is a plain text row.
 */
package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtraMoreTest {

    @Test
    public void aTestListHasCheckboxRowsAndAnyOtherTextRows() {
        Activity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        String[] names = {"SQL", "Internet"};
        // Position 1 picks the second name, so the checkbox reads "Internet".
        CheckBox box = new ExtraMore(activity, names, "test").getView(1, null, null).findViewById(R.id.checkBox1);
        assertEquals("Internet", box.getText().toString());
        TextView row = new ExtraMore(activity, names, "More").getView(0, null, null).findViewById(R.id.rowTextView);
        assertEquals("SQL", row.getText().toString());
    }
}
