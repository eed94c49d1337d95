/*
 * Drives the practice screen, Main2Activity, opened from a home tile: moving between questions,
 * answering, reporting, ending, and closing when the network is gone. The ad stubs log under the
 * "Ads" tag, so logged can confirm that an interstitial showed and a rewarded video loaded by set
 * move counts. The helpers practice, text and logged are also used by the other test classes.
 */
package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Clicks the home tile at that position and builds the Main2Activity it started; tile 7 is SQL
     * and tile 0 the first subject.
     */
    static Main2Activity practice(int tile) {
        MainActivity home = MainActivityTest.home();
        ((GridView) home.findViewById(R.id.simpleGridView)).performItemClick(null, tile, 0);
        return Main4ActivityTest.open(home, Main2Activity.class);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean logged(String message) {
        // Idles first, because the ad stubs report loads by posting to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void practiceShowsMovesAnswersAndReports() {
        Main2Activity a = practice(0);
        String first = text(a, R.id.Qst);
        assertTrue(first, first.endsWith("?"));
        // Previous on the first question leaves it showing.
        a.findViewById(R.id.PreBnt).performClick();
        assertEquals(first, text(a, R.id.Qst));

        RadioButton optB = a.findViewById(R.id.OptB);
        optB.performClick();
        // The single letter after "Correct Answer : " is the right option.
        String answer = text(a, R.id.qstDes).substring("Correct Answer : ".length(), "Correct Answer : ".length() + 1);
        assertTrue(text(a, R.id.qstDes).matches("Correct Answer : [ABCD]\nDescription : .+"));
        // OptB's right-hand drawable is a tick when B is right and a cross otherwise.
        int icon = answer.equals("B") ? R.drawable.ic_done_black_24dp : R.drawable.ic_clear_black_24dp;
        assertEquals(icon, shadowOf(optB.getCompoundDrawables()[2]).getCreatedFromResId());

        a.findViewById(R.id.ReportQ).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), report.getComponent().getClassName());
        assertEquals(first, report.getStringExtra("qst"));
        assertEquals(answer, report.getStringExtra("ans"));

        // Each of the 62 Next clicks shows a question other than the first and clears the
        // description. An interstitial has shown by move 30, and a rewarded video has loaded by
        // move 60.
        for (int move = 1; move <= 62; move++) {
            a.findViewById(R.id.NxtBnt).performClick();
            assertNotEquals(first, text(a, R.id.Qst));
            assertEquals("", text(a, R.id.qstDes));
            if (move == 30) assertTrue(logged("interstitial shown"));
            if (move == 60) assertTrue(logged("rewarded video loaded"));
        }
        String last = text(a, R.id.Qst);
        // After those moves Next no longer changes the question, while Previous still moves back.
        a.findViewById(R.id.NxtBnt).performClick();
        assertEquals(last, text(a, R.id.Qst));
        a.findViewById(R.id.PreBnt).performClick();
        assertNotEquals(last, text(a, R.id.Qst));

        a.findViewById(R.id.EndBnt).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextWithoutNetworkCloses() {
        Main2Activity a = practice(7);
        MainActivityTest.noNetwork();
        // Next checks the network: when it is gone, the screen toasts and closes.
        a.findViewById(R.id.NxtBnt).performClick();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWithNoQuestionsStaysPut() {
        MainActivityTest.home();
        // A subject with no rows gives an empty practice, and reporting then starts nothing.
        Intent none = new Intent().putExtra("Sub", "No such subject");
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class, none).setup().get();
        a.findViewById(R.id.ReportQ).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
