/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity: a platform Activity whose support action
 * bar is the platform action bar, set from a Toolbar, and whose fragment manager is the platform's.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    /** The up arrow goes back to the parent screen, the one this screen was opened from. */
    @Override
    public boolean onNavigateUp() {
        if (getParentActivityIntent() == null) {
            return false;
        }
        finish();
        return true;
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
