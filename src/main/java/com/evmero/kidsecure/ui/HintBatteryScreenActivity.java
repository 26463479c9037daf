package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

/**
 * First battery hint: its button moves on to HintBatteryPermissionActivity.
 */
public class HintBatteryScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        ((TextView) findViewById(R.id.hintText)).setText(R.string.hint_battery_screen);
        findViewById(R.id.hintButton).setOnClickListener(new HintBatteryClickListener(this));
    }
}
