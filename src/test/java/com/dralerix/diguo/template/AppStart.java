/*
 * Prints the more-apps screen as the launcher would open it: the Activity's title and class name,
 * then each list row's app name and button text.
 */
package com.dralerix.diguo.template;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.g6677.android.dcp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its launch intent and prints the screen's rows:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = GameMoreAppActivityTest.launch();
        System.out.println(activity.getTitle() + ": " + activity.getLocalClassName());
        ListView list = (ListView) activity.findViewById(R.id.content_listview);
        // Only rows the ListView has laid out as children are printed, not every adapter entry.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The free button is a Button, a subclass of TextView, so the cast reads its label.
            System.out.println("  " + ((TextView) row.findViewById(R.id.app_name)).getText()
                    + "  [" + ((TextView) row.findViewById(R.id.free_button)).getText() + "]");
        }
    }
}
