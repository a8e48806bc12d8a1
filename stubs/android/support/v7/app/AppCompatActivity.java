// Stand-in for the support library's AppCompatActivity: the real one needs android.arch.lifecycle
// libraries that no registry here serves. A plain Activity whose support action bar is its own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * This returns the framework ActionBar, unlike the library, which returns its own support
     * ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
