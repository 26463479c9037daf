package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Transition;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.AppUtils;

/**
 * Brief confirmation screen that goes on to KidSetupActivity after a fixed delay.
 */
public class VerificationSuccessActivity extends AppCompatActivity {

    public static final int DEFAULT_RESULT = 0;

    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verificationsuccess);

        AppUtils.initScreen(this);

        Transition transition = new Fade();
        transition.setDuration(500);
        getWindow().setEnterTransition(transition);
        getWindow().setAllowEnterTransitionOverlap(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and schedules the start in 2000 ms. A pending start is
        // cancelled in onPause if the screen leaves first.
        handler.postDelayed(() -> {
            // Result 0 equals Activity.RESULT_CANCELED, so a caller waiting on a result cannot
            // tell this from a cancel.
            setResult(DEFAULT_RESULT);
            // The sign-up goes on to adding the first kid. finish() follows startActivity, so Back
            // does not return here.
            ActivityOptions transitionOptions = ActivityOptions.makeSceneTransitionAnimation(this);
            startActivity(new Intent(this, KidSetupActivity.class), transitionOptions.toBundle());
            finish();
        }, 2000);
    }
}
