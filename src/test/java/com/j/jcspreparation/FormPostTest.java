/*
 * Starts a local FormServer on the port of Constants.url before each test and stops it afterwards,
 * so the next test can bind the same port. The tests drive the first-run sign-up screen (oneTime)
 * and the report screen (Main3Activity) through Robolectric. They check the toasts, the share
 * chooser that is started and the fields the server recorded. A post's outcome arrives after the
 * click returns, so awaitToast polls for the expected toast.
 */
package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Map;

import form.FormServer;

@RunWith(RobolectricTestRunner.class)
public class FormPostTest {
    FormServer form;

    @Before
    public void startForm() throws Exception {
        // The app posts to Constants.url, so taking its port makes this server receive the posts.
        form = new FormServer(URI.create(Constants.url).getPort());
    }

    @After
    public void stopForm() {
        form.stop();
    }

    static void awaitToast(String text) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each round
        // so that posted results such as a toast can run. If no toast matches, the assertion below
        // fails and shows both texts.
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * A fresh MainActivity starts oneTime on a first run, and open builds that started screen.
     */
    static oneTime signUp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Main4ActivityTest.open(home, oneTime.class);
    }

    @Test
    public void signUpPostsTheAddressAndShares() throws Exception {
        oneTime a = signUp();
        // Back is ignored here, so the screen stays open until the address is accepted.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        EditText email = a.findViewById(R.id.editText);
        email.setText("reader@example.com");
        a.findViewById(R.id.acept).performClick();

        // Accepting closes the screen and sets isFirstRun to false in PREFERENCE, so later
        // launches skip it.
        assertTrue(a.isFinishing());
        assertFalse(a.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        // The next started activity is a chooser that wraps a share intent carrying the store link
        // as its text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=com.j.jcspreparation", share.getStringExtra(Intent.EXTRA_TEXT));
        awaitToast("Thanks for accepting");
        // The address goes under the name field and the fixed "JComPre" under the phone field.
        assertEquals(Map.of(Constants.nameField, "reader@example.com", Constants.phoneField, "JComPre"), form.submissions.get(0));
    }

    @Test
    public void signUpNeedsAValidAddressAndANetwork() {
        oneTime a = signUp();
        EditText email = a.findViewById(R.id.editText);
        // An address without a domain is refused with the combined message.
        email.setText("reader@");
        a.findViewById(R.id.acept).performClick();
        assertEquals("Please enter Valid e-mail address and Turn On Data Connection", ShadowToast.getTextOfLatestToast());

        // With no active network even a valid address gets the same message. The reset clears the
        // earlier toast, so the assertion sees the new one.
        MainActivityTest.noNetwork();
        email.setText("reader@example.com");
        ShadowToast.reset();
        a.findViewById(R.id.acept).performClick();
        assertEquals("Please enter Valid e-mail address and Turn On Data Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither refusal reached the server.
        assertTrue(form.submissions.isEmpty());
    }

    /**
     * Practice on tile 7 (SQL), then the report button opens Main3Activity for the current
     * question.
     */
    static Main3Activity report() {
        Main2Activity practice = Main2ActivityTest.practice(7);
        practice.findViewById(R.id.ReportQ).performClick();
        return Main4ActivityTest.open(practice, Main3Activity.class);
    }

    @Test
    public void reportPostsTheQuestionAndResponse() throws Exception {
        Main3Activity a = report();
        String label = Main2ActivityTest.text(a, R.id.qstText);
        assertTrue(label, label.startsWith("Respond Q. :") && label.endsWith("?"));
        EditText respond = a.findViewById(R.id.respond);
        // A reply of whitespace only counts as empty and is refused before any post.
        respond.setText("   ");
        a.findViewById(R.id.BntRespond).performClick();
        assertEquals("Please Write Respond", ShadowToast.getTextOfLatestToast());

        respond.setText(" The options repeat. ");
        a.findViewById(R.id.BntRespond).performClick();
        awaitToast("Thanks for submiting");
        assertEquals(1, form.submissions.size());
        // The reply is posted trimmed under the phone field, and the label goes under the name
        // field.
        assertEquals(Map.of(Constants.nameField, label, Constants.phoneField, "The options repeat."), form.submissions.get(0));
    }

    @Test
    public void reportWithTheFormDownShowsTheError() throws Exception {
        // With the server already stopped the post cannot connect, so the error toast follows.
        form.stop();
        Main3Activity a = report();
        ((EditText) a.findViewById(R.id.respond)).setText("Typo");
        a.findViewById(R.id.BntRespond).performClick();
        awaitToast("Error in submiting please check INTERNET or try again");
    }
}
