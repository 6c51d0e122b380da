/*
 * Main screen with three icon tabs over one fragment container. onCreate sets up the toolbar,
 * builds the tabs and shows the home fragment; later tab changes go through TabSelectionListener,
 * which reads the actionBar and scrollView fields and calls showFragment. Back first returns to
 * the first tab, then needs a second press within two seconds to leave, with BackPressResetTask
 * clearing the flag. Each resume asks Play Core for update info, handled by AppUpdateListener.
 */
package et.easy.telecom.provider.activity.bottomnavigation;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.home.ui.HomeFragment;

import et.easy.telecom.provider.R;

public class BottomNavigationIcon extends AppCompatActivity {

    /**
     * Package-visible so TabSelectionListener can set the title and reset the scroll.
     */
    ActionBar actionBar;
    NestedScrollView scrollView;
    private TabLayout tabLayout;
    /**
     * True from a first Back on the home tab until the reset two seconds later; BackPressResetTask
     * clears it.
     */
    boolean backPressed=false;

    @Override
    public void onBackPressed() {
        TabLayout.Tab homeTab = tabLayout.getTabAt(0);
        int tabPosition = tabLayout.getSelectedTabPosition();

        // Selecting the home tab fires TabSelectionListener, which swaps in HomeFragment instead
        // of leaving.
        if (tabPosition != 0) {
            homeTab.select();
        }else {
            if (backPressed) {
                super.onBackPressed();
            }else {
                backPressed = true;
                Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
                // A second press within 2000 ms reaches super.onBackPressed before this reset
                // runs.
                new Handler().postDelayed(new BackPressResetTask(this), 2000);
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation_icon);
        setupToolbar();
        setupTabs();
        // Shown directly because the first tab is selected as it is added, before the listener
        // exists, so no selection callback would show it.
        showFragment(new HomeFragment());


    }

    private void setupTabs() {
        scrollView = findViewById(R.id.nested_scroll_view);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_home), 0);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_apps), 1);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_tune), 2);
        // Set by hand for the same reason: tab 0 starts highlighted, the others grey, matching
        // what the listener does later.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.appColor), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.grey_60), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(getResources().getColor(R.color.grey_60), PorterDuff.Mode.SRC_IN);

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.HOME);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
    }

    /**
     * Replaces whatever is in the container; for null it does nothing and returns false.
     */
    final boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();

            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // check for an available app update
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // A new manager is created on each resume, so the check repeats whenever the activity
        // comes back to the front.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(this, appUpdateManager));

    }
}
