/*
 * Stand-in for Play Core's AppUpdateManager (an app store): it answers "no update available"
 * (availability 1); only a test's own call sets another answer. The update flow opens the app's
 * store page for a result.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private static int availability = 1;

    /** For tests: the availability that the store reports. */
    public static void setUpdateAvailability(int answer) {
        availability = answer;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
