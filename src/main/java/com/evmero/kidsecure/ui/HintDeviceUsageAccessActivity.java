package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

/**
 * Three-page usage-access hint (count 0 to 2); the last click opens the usage-access settings.
 */
public class HintDeviceUsageAccessActivity extends AppCompatActivity {
    public int count = 0;
    public View backgroundLayout;
    public TextView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        backgroundLayout = findViewById(R.id.hintBackground);
        backgroundLayout.setBackgroundResource(R.drawable.usage_data_access_hint1);
        doneButton = findViewById(R.id.hintButton);
        doneButton.setText("Next");
        ((TextView) findViewById(R.id.hintText)).setText(R.string.hint_usage_access);
        findViewById(R.id.hintButton).setOnClickListener(new UsageAccessClickListener(this));
    }
}
