package et.easy.telecom.provider.activity;

import android.app.Activity;
import android.content.Intent;

import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.stepper.StepperWizardColor;

/**
 * Chooses the first real screen after the splash delay, based on a stored preference.
 */
class SplashTimer implements Runnable {
    final Splash splash;

    SplashTimer(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Activity activity;
        Intent intent;
        // Only the presence of the "member" key matters. Its value is never read.
        if (splash.prefs.contains("member")){
            activity = splash;
            intent = new Intent(activity,BottomNavigationIcon.class);
        }else {
            activity = splash;
            intent = new Intent(activity,StepperWizardColor.class);
        }
        activity.startActivity(intent);

        // Finishing here removes the splash from the back stack, so Back from the next screen does
        // not return to it.
        splash.finish();
    }
}
