/*
 * Runs once after the splash delay and routes the user to BottomNavigationIcon if the "member" key
 * exists in the splash's preferences, otherwise to StepperWizardColor.
 */
package et.easy.telecom.provider.activity;

import android.content.Intent;

import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.stepper.StepperWizardColor;

class SplashTimer implements Runnable {
    final Splash splash;

    SplashTimer(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent;
        // Only the presence of the key is tested; its stored value plays no part.
        if (splash.prefs.contains("member")){
            intent = new Intent(splash,BottomNavigationIcon.class);
        }else {
            intent = new Intent(splash,StepperWizardColor.class);
        }
        splash.startActivity(intent);

        // Finishing the splash keeps Back from returning to it.
        splash.finish();
    }
}
