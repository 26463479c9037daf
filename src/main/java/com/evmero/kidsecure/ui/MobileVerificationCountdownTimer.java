/*
 * Runs a 30-second countdown on Verification_Mobile_Activity that updates the timer text once a
 * second. When the countdown ends, it hides the timer and shows the resend button in light blue.
 */
package com.evmero.kidsecure.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.evmero.kidsecure.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class MobileVerificationCountdownTimer extends CountDownTimer {
    public final Verification_Mobile_Activity activity;
    public MobileVerificationCountdownTimer(Verification_Mobile_Activity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setTextColor(activity.getResources().getColor(
                R.color.light_blue));
        activity.resendButton.setVisibility(View.VISIBLE);
        activity.timerView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        try {
            NumberFormat f = new DecimalFormat("00");
            // Integer division floors the seconds: 29500 ms shows as 00:29, and the 00 pattern
            // pads 5 to 05.
            long sec = (millisUntilFinished / 1000);
            activity.timerView.setText("00:" + f.format(sec)
                    + " Seconds are remaining");
        } catch (Exception e) {

        }
    }
}
