/*
 * Entry screen that logs an analytics event, syncs the FCM token into PreferenceStore, writes
 * default preferences on first run and then opens HomeActivity after a delay. When the network is
 * up, the token is copied from the "_" shared preferences into "fcm_id". AppUtils.fetchFcmToken is
 * called while that stored token is still "empty". onResume posts the 2000 ms launch on the shared
 * handler and onPause removes it, so leaving early cancels the jump.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evmero.kidsecure.R;

import app.analytics.AnalyticsLogger;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class SplashActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;

    private final Handler handler = new Handler();
    public int ISFIRSTRUN = 0;
    public PreferenceStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
        AnalyticsLogger.logEvent(SplashActivity.this, getResources().getString(R.string.spalsh_entered), getResources().getString(R.string.spalsh_entered));
        prefs = PreferenceStore.getInstance(SplashActivity.this);
        final ImageView title = findViewById(R.id.appLogo);
        ((TextView) findViewById(R.id.tvversion)).setText("v1.0.24.1");

        try {
            // A missing token is copied as the literal "empty".
            if (AppUtils.isNetworkAvailable(getApplicationContext()))
                prefs.putString("fcm_id", getSharedPreferences("_", MODE_PRIVATE).getString("fcm_token", "empty"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (getSharedPreferences("_", MODE_PRIVATE).getString("fcm_token", "empty").equalsIgnoreCase("empty"))
                    AppUtils.fetchFcmToken(SplashActivity.this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A failed read falls back to zero, which is handled as a first run.
            ISFIRSTRUN = prefs.getInt("ISFIRSTRUN");
        } catch (Exception e) {
            ISFIRSTRUN = ZERO_VALUE;
        }
        // First launch: reset the stored defaults
        if (ISFIRSTRUN == 0) {
            prefs.putBoolean("apppermissiondeny", false);
            prefs.putBoolean("appsettingspermissions", false);
            prefs.putBoolean("isparentsetupdone", false);
            prefs.putLong("kidid", ZERO_VALUE);
            // putInt takes the value before the key; storing 1 keeps this block from running on
            // later launches.
            prefs.putInt(1, "ISFIRSTRUN");
            prefs.putBoolean("permission", false);
            prefs.putString("parentpassword", "");
            prefs.putInt(1, "reviewcount");
        }
        // Cleared on every start, not only the first.
        prefs.putBoolean("parentscreenmode", false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback on this handler, including the delayed
        // launch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {

        super.onResume();
        try {
            int SPLASH_TIME_OUT = 2000;
            // Runs on every resume and schedules the dashboard in 2000 ms. A pending launch is
            // cancelled in onPause if the screen leaves first.
            handler.postDelayed(() -> {

                try {

                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    // Finishing removes the splash from the back stack, so back from HomeActivity
                    // does not return here.
                    finish();
                } catch (Exception e) {

                }
            }, SPLASH_TIME_OUT);


        } catch (Exception e) {
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishes with any exit transition and reports the up navigation as handled.
        ActivityCompat.finishAfterTransition(this);
        return true;
    }

}
