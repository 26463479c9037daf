/*
 * Shows the activity_main layout with the shared status bar colour and a 500 ms fade as its enter
 * transition, after setting up PreferenceStore. It holds no state, and onResume adds nothing
 * beyond the base class.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.AppUtils;
import app.util.PreferenceStore;

public class KidDailyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtils.applyStatusBarColor(this);
        PreferenceStore.init(this);
        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        // With overlap turned off, the fade waits until the previous activity's exit transition
        // has finished.
        getWindow().setAllowEnterTransitionOverlap(false);
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
}
