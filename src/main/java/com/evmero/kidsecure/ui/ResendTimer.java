/*
 * Runs a 30-second countdown on VerificationActivity that writes the remaining seconds to the
 * timer view each second. When it ends, it hides the timer and the resend counter views and shows
 * the resend button in light blue.
 */
package com.evmero.kidsecure.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.evmero.kidsecure.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ResendTimer extends CountDownTimer {

    public final VerificationActivity activity;
    public ResendTimer(VerificationActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendCounterView.setVisibility(View.GONE);

        activity.resendButton.setVisibility(View.VISIBLE);
        activity.resendButton.setTextColor(activity.getResources()
                .getColor(R.color.light_blue));
        activity.timerView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        try {
            NumberFormat f = new DecimalFormat("00");
            // Whole seconds come from integer division: 12999 ms shows as 00:12, padded to two
            // digits by the 00 pattern.
            long sec = (millisUntilFinished / 1000);
            activity.timerView.setText("00:" + f.format(sec)
                    + " Seconds are remaining");
        } catch (Exception e) {

        }
    }
}
