package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

/**
 * Explains "display over other apps", then its button opens that system setting for this app.
 */
public class HintDeviceDisplayOverOtherAppsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        ((TextView) findViewById(R.id.hintText)).setText(R.string.hint_display_over_apps);
        findViewById(R.id.hintButton).setOnClickListener(new OverlayPermissionClickListener(this));
    }
}
