package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

/**
 * Second battery hint: its button opens this app's settings page (battery usage lives there).
 */
public class HintBatteryPermissionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        ((TextView) findViewById(R.id.hintText)).setText(R.string.hint_battery_permission);
        findViewById(R.id.hintButton).setOnClickListener(new BatteryPermissionClickListener(this));
    }
}
