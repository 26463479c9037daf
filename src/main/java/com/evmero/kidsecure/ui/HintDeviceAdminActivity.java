package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.content.ComponentName;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.receivers.MyAdmin;

/**
 * Explains device admin, then its button opens the system screen that turns it on for MyAdmin.
 */
public class HintDeviceAdminActivity extends AppCompatActivity {
    public ComponentName adminComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        adminComponent = new ComponentName(this, MyAdmin.class);
        ((TextView) findViewById(R.id.hintText)).setText(R.string.hint_device_admin);
        findViewById(R.id.hintButton).setOnClickListener(new DeviceAdminClickListener(this));
    }
}
