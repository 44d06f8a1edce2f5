// Stand-in for the support library's AppCompatActivity: only what this app calls, on the platform Activity.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        // Returns the platform ActionBar, unlike the support library's own ActionBar class.
        return getActionBar();
    }
}
