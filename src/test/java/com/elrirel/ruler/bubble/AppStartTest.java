/*
 * Starts the app the way a launcher would and checks that the activity it reaches shows its
 * toolbar and six tool entries, each visible and clickable.
 */
package com.elrirel.ruler.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would: the launcher intent from the manifest opens the
 * home screen with its toolbar and the six tool entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensHomeScreenWithToolbarAndSixTools() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest, so a null result means
        // no activity is declared for the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The activity class comes from the intent's component name, so the test follows whatever
        // class the manifest names instead of a fixed one.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        int[] tools = {R.id.onclick_ruler, R.id.onclick_bubble, R.id.onclick_warning_light,
                R.id.onclick_flashlight, R.id.onclick_compass, R.id.onclick_protractors};
        for (int id : tools) {
            View entry = activity.findViewById(id);
            // isShown is true only when the entry and all of its parents are visible, and
            // hasOnClickListeners proves that tapping it does something.
            assertTrue(entry.isShown() && entry.hasOnClickListeners());
        }
    }
}
