/*
 * When run, clears the activity's back-press flag, which closes the window for a second Back to
 * exit.
 */
package et.easy.telecom.provider.activity.bottomnavigation;

class BackPressResetTask implements Runnable {
    final BottomNavigationIcon icon;

    BackPressResetTask(BottomNavigationIcon icon) {
        this.icon = icon;
    }

    @Override
    public void run() {
        icon.backPressed = false;
    }
}
