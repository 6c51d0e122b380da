/*
 * Shows the splash layout for four seconds, then runs SplashTimer, which picks the next screen
 * from the "user" preferences opened here.
 */
package et.easy.telecom.provider.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import et.easy.telecom.provider.R;

public class Splash extends AppCompatActivity {


    /**
     * Read by SplashTimer, so it must be set in onCreate before the delayed task fires.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs= getSharedPreferences("user", Context.MODE_PRIVATE);
        new Handler().postDelayed(new SplashTimer(this), 4000);
    }
}
