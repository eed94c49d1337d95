/*
 * Resolves the launcher activity from the package manager's launch intent and builds it with that
 * intent, as a real launch would. It then prints the activity's title, each grid tile's icon
 * resource name beside its item name, and which screen a first run starts, if any.
 */
package com.j.jcspreparation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start command, not a test: starts the launcher activity that the manifest names,
// as Android would, and prints what the home screen shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Robolectric runs the app in this JVM, so the manifest's class name loads directly, and
        // asSubclass fails at once if it is not an activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + " (" + home.getTitle() + ")");
        GridView grid = home.findViewById(R.id.simpleGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView icon = grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon);
            // The shadow records the resource id the drawable was created from, which gives the
            // tile's image name.
            int logo = shadowOf(icon.getDrawable()).getCreatedFromResId();
            System.out.println("tile " + (i + 1) + ": " + home.getResources().getResourceEntryName(logo) + ", " + ((MainActivity) home).itemname[i]);
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("A first run opens: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }
}
