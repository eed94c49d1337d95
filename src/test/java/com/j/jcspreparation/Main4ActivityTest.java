/*
 * Walks the custom-test path. The More tile opens MoreActivity, its make-test button opens
 * MakeTest, and two chosen subjects start Main4Activity with an OR filter as Sub. Six questions
 * are answered there, and Main5Activity's table is checked against per-subject counts kept here.
 * The open helper, which the other test classes also use, takes the next started intent, asserts
 * its target class and builds that screen from it. A second test writes 31 result rows and checks
 * the table grows one row for each.
 */
package com.j.jcspreparation;

import static com.j.jcspreparation.Main2ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Main4ActivityTest {

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // If the last click started nothing, the call below throws NullPointerException instead.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void makeTakeAndScoreATest() {
        MainActivity home = MainActivityTest.home();
        ((GridView) home.findViewById(R.id.simpleGridView)).performItemClick(null, 17, 0);
        MoreActivity more = open(home, MoreActivity.class);
        more.findViewById(R.id.maketestbnt).performClick();
        MakeTest make = open(more, MakeTest.class);

        ListView subjects = make.findViewById(R.id.selsub);
        // Position 7 alone is refused, since at least two subjects are required.
        subjects.performItemClick(null, 7, 0);
        make.findViewById(R.id.savTest).performClick();
        assertEquals("Must be Select Two OR More Subject", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(make).getNextStartedActivity());
        // Adding position 8 gives two subjects, and the filter joins them with OR in list order.
        subjects.performItemClick(null, 8, 0);
        make.findViewById(R.id.savTest).performClick();
        Main4Activity test = open(make, Main4Activity.class);
        assertEquals("  Sub='SQL' OR  Sub='Internet'", test.getIntent().getStringExtra("Sub"));

        // answer the six questions right at even and wrong at odd positions, counting per subject
        int[] options = {R.id.OptA1, R.id.OptB1, R.id.OptC1, R.id.OptD1};
        Map<String, int[]> expected = new HashMap<>();
        for (int q = 0; q < 6; q++) {
            assertEquals("Q. No. " + (q + 1) + " of 100", text(test, R.id.Qstno));
            // TestAs[q] holds question q's subject at 0 and its right letter at 1.
            String subject = test.TestAs[q][0];
            assertTrue(subject, subject.equals("SQL") || subject.equals("Internet"));
            int right = "ABCD".indexOf(test.TestAs[q][1]);
            // Even q picks the right option and odd q the next one round. For example, right C (2)
            // gives D (3), and right D (3) wraps to A (0).
            int chosen = q % 2 == 0 ? right : (right + 1) % 4;
            ((RadioButton) test.findViewById(options[chosen])).performClick();
            // Per subject, index 0 counts questions, 1 right answers and 2 wrong ones, in the
            // order of the table's columns after the name.
            expected.computeIfAbsent(subject, s -> new int[3])[0]++;
            expected.get(subject)[q % 2 == 0 ? 1 : 2]++;
            // Going back and forward on the second question must keep its chosen option checked.
            if (q == 1) {
                test.findViewById(R.id.PreBnt1).performClick();
                test.findViewById(R.id.NxtBnt1).performClick();
                assertTrue(((RadioButton) test.findViewById(options[chosen])).isChecked());
            }
            test.findViewById(R.id.NxtBnt1).performClick();
        }
        // After the sixth Next the counter still reads 6.
        assertEquals("Q. No. 6 of 100", text(test, R.id.Qstno));

        test.findViewById(R.id.EndTest1).performClick();
        assertTrue(test.isFinishing());
        Main5Activity result = open(test, Main5Activity.class);
        TableLayout table = result.findViewById(R.id.Resultable);
        assertEquals("Test Result", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
        int rows = 0;
        // Rows 0 and 1 are headers. Rows naming other subjects are skipped, so exactly the two
        // chosen subjects must match.
        for (int r = 2; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            int[] counts = expected.get(((TextView) row.getChildAt(0)).getText().toString());
            if (counts == null) continue;
            rows++;
            for (int c = 0; c < 3; c++) {
                assertEquals(Integer.toString(counts[c]), ((TextView) row.getChildAt(c + 1)).getText().toString());
            }
        }
        assertEquals(2, rows);
    }

    @Test
    public void resultsHoldMoreThanThirtySubjects() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(home);
        // 31 distinct subjects, so the table should have 2 header rows plus 31.
        for (int i = 0; i < 31; i++) db.insertData_Test("Subject " + i, "A", "A");
        Main5Activity result = Robolectric.buildActivity(Main5Activity.class).setup().get();
        assertEquals(2 + 31, ((TableLayout) result.findViewById(R.id.Resultable)).getChildCount());
    }
}
