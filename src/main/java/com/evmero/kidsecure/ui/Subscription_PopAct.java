/*
 * Subscription prompt whose picture and title depend on the "ScreenSubscription" extra.
 * "screentimelimits" and "applocktimelimits" pick their own artwork and text. Every other value,
 * such as the "sos" sent by SosAlertAct, shows the geofence one. Subscribe opens PaymentActivity
 * with a scene transition. No and the back image both go through onBackPressed, which clears
 * "parentscreenmode" and closes the screen.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

public class Subscription_PopAct extends AppCompatActivity implements View.OnClickListener {
    public Intent launchIntent;
    public PreferenceStore prefs;
    public Button noButton, subscribeButton;
    public ImageView backImage;

    public ImageView screenImage;
    public TextView titleView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The flag is written after the default back handling; finish then closes the screen even
        // when called from the buttons.
        prefs.putBoolean("parentscreenmode", false);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same back handling.
            case R.id.button_back:
            case R.id.btnno:
                onBackPressed();
                break;
            case R.id.btnsubscribenow:
                // Passing this bundle to startActivity runs the launch as a scene transition from
                // this window.
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
                Intent settingsIntent = new Intent(this, PaymentActivity.class);
                startActivity(settingsIntent, options);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_dialog);

        // A 100 ms fade for entering; with overlap disabled it starts only after the calling
        // screen's exit transition ends.
        Transition fade = new Fade();
        fade.setDuration(100);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        backImage = findViewById(R.id.button_back);
        noButton = findViewById(R.id.btnno);
        subscribeButton = findViewById(R.id.btnsubscribenow);
        screenImage = findViewById(R.id.screenimg);
        titleView = findViewById(R.id.titleTextView);
        prefs = PreferenceStore.getInstance(this);

        launchIntent = getIntent();

        // Compared without case; the first match wins and the fallback covers every other value.
        if (launchIntent != null && launchIntent.getStringExtra("ScreenSubscription").equalsIgnoreCase("screentimelimits")) {
            screenImage.setImageDrawable(getResources().getDrawable(R.drawable.subscription_screen));
            titleView.setText(getResources().getString(R.string.screentimelimits));
        } else if (launchIntent != null && launchIntent.getStringExtra("ScreenSubscription").equalsIgnoreCase("applocktimelimits")) {
            screenImage.setImageDrawable(getResources().getDrawable(R.drawable.subsctiprion_screentimelimits));
            titleView.setText(getResources().getString(R.string.applockandtimelimitssingledd));
        } else {
            screenImage.setImageDrawable(getResources().getDrawable(R.drawable.geoavatar));
            titleView.setText(getResources().getString(R.string.geofences));
        }

        backImage.setOnClickListener(this);
        noButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
    }
}
