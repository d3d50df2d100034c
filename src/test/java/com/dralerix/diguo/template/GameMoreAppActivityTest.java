/*
 * Checks the more-apps screen end to end under Robolectric. It launches whichever Activity the
 * manifest names as launcher and compares each list row with the bundled more_apps.json. It then
 * clicks every free button to check the store intent, and finally checks that the close button
 * finishes the screen.
 */
package com.dralerix.diguo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.g6677.android.dcp.R;

import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameMoreAppActivityTest {

    /** Starts the screen as the launcher does, from the manifest's launch intent. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher by class name lets the test follow the manifest instead of naming
        // a subclass.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void listsTheMakersAppsWithTheirStorePagesAndCloses() throws Exception {
        Activity activity = launch();
        // Reads the same asset the screen reads, with the same whole-stream trick, so the expected
        // rows come from the data.
        JSONArray apps = new JSONArray(new Scanner(activity.getAssets().open("more_apps.json"), "UTF-8")
                .useDelimiter("\\A").next());
        ListView list = (ListView) activity.findViewById(R.id.content_listview);
        assertEquals(apps.length(), list.getChildCount());
        for (int i = 0; i < apps.length(); i++) {
            View row = list.getChildAt(i);
            assertEquals(apps.getJSONObject(i).getString("name"),
                    ((TextView) row.findViewById(R.id.app_name)).getText().toString());
            // Even rows must show tw1_bg and odd rows tw2_bg, the resources behind the two
            // alternating cell images.
            assertEquals(i % 2 == 0 ? R.drawable.tw1_bg : R.drawable.tw2_bg,
                    shadowOf(row.getBackground()).getCreatedFromResId());
            row.findViewById(R.id.free_button).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + apps.getJSONObject(i).getString("package"),
                    store.getDataString());
        }
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
