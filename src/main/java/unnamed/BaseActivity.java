package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The app's base screen. It extends the platform Activity, so the support action bar is the
 * platform one.
 */
public class BaseActivity extends Activity {

    /**
     * Returns null when the screen's theme has no action bar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
