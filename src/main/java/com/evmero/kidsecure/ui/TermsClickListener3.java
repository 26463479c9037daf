package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the terms screen from kid setup.
 */
public final class TermsClickListener3 implements View.OnClickListener {
  public final KidSetupActivity activity;

  public TermsClickListener3(KidSetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.activity, TermsAndConditions.class);
    // The key is spelled "Screenfrom" here, not "ScreenFrom"; the terms screen reads it by exact
    // name.
    intent.putExtra("Screenfrom", "settings");
    this.activity.startActivity(intent);
  }
}
