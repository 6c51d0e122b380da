/*
 * Stand-in for Play Core's app-update manager (an app store): it answers "no update available"
 * (availability 1); only a test's own call sets another answer. The update flow opens the app's
 * store page for a result.
 */
package c.a.a.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import c.a.a.c.a.f.e_2;

public class b_2 {
    private static int availability = 1;

    /** For tests: the availability that the store reports. */
    public static void a(int answer) {
        availability = answer;
    }

    /** The update info, as a task. */
    public e_2<a_2> a() {
        return new e_2<>(new a_2(availability));
    }

    /** Starts the update flow. */
    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
