/*
 * Reacts to tab changes in BottomNavigationIcon: highlights the chosen icon, sets the toolbar
 * title, swaps in a new fragment for positions 0 to 2 and scrolls to the top, while the unselected
 * icon turns grey.
 */
package et.easy.telecom.provider.activity.bottomnavigation;

import android.graphics.PorterDuff;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.home.ui.HomeFragment;
import app.home.ui.PaymentFragment;
import app.home.ui.PreferenceFragment;

import et.easy.telecom.provider.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final BottomNavigationIcon icon;

    TabSelectionListener(BottomNavigationIcon icon) {
        this.icon = icon;
    }

    /**
     * Left empty, so tapping the current tab keeps its fragment.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = null;
        tab.getIcon().setColorFilter(icon.getResources().getColor(R.color.appColor), PorterDuff.Mode.SRC_IN);
        // A fresh fragment is made on each selection, so none is reused across switches.
        switch (tab.getPosition()) {
            case 0:
                icon.actionBar.setTitle("Home");
                fragment = new HomeFragment();
                break;
            case 1:
                icon.actionBar.setTitle("Yimulu");
                fragment = new PaymentFragment();
                break;
            case 2:
                icon.actionBar.setTitle("Prefernce");
                fragment = new PreferenceFragment();
                break;
            default:
                // Any other position changes only the icon color.
                return;
        }
        icon.showFragment(fragment);
        // Resets the shared scroll view so the new fragment starts at the top.
        icon.scrollView.scrollTo(0, 0);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(icon.getResources().getColor(R.color.grey_60), PorterDuff.Mode.SRC_IN);
    }
}
