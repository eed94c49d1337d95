/*
 * Checks the home screen. A first run opens oneTime, the grid has 18 tiles, and a subject tile
 * toasts its name and starts practice with it as Sub. The last tile and the settings menu item
 * both open MoreActivity. With no network a Network Status dialog appears until Yes is pressed.
 * The home and noNetwork helpers serve the other test classes.
 */
package com.j.jcspreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTilesAndOpensTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first launch starts the one-time screen before anything else.
        assertEquals(oneTime.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        GridView grid = home.findViewById(R.id.simpleGridView);
        assertEquals(18, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 0);
        assertEquals("SQL", ShadowToast.getTextOfLatestToast());
        Intent practice = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), practice.getComponent().getClassName());
        assertEquals("SQL", practice.getStringExtra("Sub"));

        grid.performItemClick(null, 17, 0);
        assertEquals(MoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.a_set);
        assertEquals(MoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With a network no status dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // the home screen, past the first-run screen that it opens
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consumes the first-run intent, so a caller's next started activity is the one its own
        // click starts.
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow makes getActiveNetworkInfo return null, which getconn reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void networkDialogShowsUntilYes() {
        noNetwork();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network Status", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the Yes click's handling run.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The network is still null, yet a new home screen shows no dialog, so pressing Yes stops
        // it for later launches.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
