/*
 * Receives the Play Core update info requested in BottomNavigationIcon.onResume and starts the
 * update flow with that activity as host when the availability matches.
 */
package et.easy.telecom.provider.activity.bottomnavigation;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    final BottomNavigationIcon icon;
    final AppUpdateManager updateManager;

    AppUpdateListener(BottomNavigationIcon icon, AppUpdateManager updateManager) {
        this.icon = icon;
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Every value of updateAvailability() other than 3 is ignored.
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                // After the info come the update type (1), the activity that hosts the flow and
                // gets the result, and the request code (300) that comes back with that result.
                updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        1,
                        icon,
                        300);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged; the screen carries on, and the next onResume
                // asks again.
                e.printStackTrace();
            }
        }
    }
}
