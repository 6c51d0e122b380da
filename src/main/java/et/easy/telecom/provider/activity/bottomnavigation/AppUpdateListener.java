package et.easy.telecom.provider.activity.bottomnavigation;

import android.content.IntentSender;

/**
 * Handles the result delivered to appUpdateManager. It acts only on one specific status value.
 */
class AppUpdateListener implements c.a.a.c.a.f.a_2<c.a.a.c.a.a.a_2> {
    final BottomNavigationIcon icon;
    final c.a.a.c.a.a.b_2 updateManager;

    AppUpdateListener(BottomNavigationIcon icon, c.a.a.c.a.a.b_2 updateManager) {
        this.icon = icon;
        this.updateManager = updateManager;
    }

    @Override
    public void a(c.a.a.c.a.a.a_2 appUpdateInfo) {
        // Every value of getSupportActionBar() other than 3 is ignored.
        if (appUpdateInfo.i() == 3) {
            try {
                updateManager.a(
                        appUpdateInfo,
                        1,
                        icon,
                        300);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the intent is only printed. The screen carries on unchanged.
                e.printStackTrace();
            }
        }
    }
}
