package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the terms screen from kid setup.
 */
public final class KidSetupTermsClickListener implements View.OnClickListener {
    public final KidSetupActivity activity;

    public KidSetupTermsClickListener(KidSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, TermsAndConditions.class);
        // Passes "settings" as the source screen, so the terms screen acts as it does when opened
        // from settings. The key is spelled "Screenfrom" here, not "ScreenFrom"; the terms screen
        // reads it by exact name.
        intent.putExtra("Screenfrom", "settings");
        activity.startActivity(intent);
    }
}
