/*
 * Checks the launch screen by starting whatever activity the manifest marks as launcher. Its nine
 * rows are checked against the names array and ChatActivity.personImgs by index. Tapping a row
 * must record an intent for ChatActivity with that row's name and position.
 */
package com.im.arabetyy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the manifest's launcher activity, as the device would. */
    private Activity launch() throws Exception {
        // Resolving the launcher through the package manager also tests the manifest entry, not
        // just MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.im.arabetyy");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherListsNinePeople() throws Exception {
        Activity activity = launch();
        String[] names = activity.getResources().getStringArray(R.array.names);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(9, list.getCount());
        for (int i = 0; i < 9; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.person_name)).getText().toString());
            ImageView img = (ImageView) row.findViewById(R.id.person_img);
            // getCreatedFromResId yields the resource id the drawable was loaded from.
            assertEquals(ChatActivity.personImgs[i], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingRowOpensItsChat() throws Exception {
        Activity activity = launch();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // performItemClick calls the click listener directly with position 4 and id 4.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        // Robolectric records the started intent instead of launching ChatActivity, so it is read
        // back here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.names)[4], started.getStringExtra("name"));
        assertEquals(4, started.getIntExtra("pos", -1));
    }
}
