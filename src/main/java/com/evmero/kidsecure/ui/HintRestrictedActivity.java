package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

/**
 * Three-page hint about restricted apps; RestrictedClickListener steps through the pages.
 */
public class HintRestrictedActivity extends AppCompatActivity {

    public int count = 0;
    public View backgroundLayout;
    public Button doneButton;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_restricted);
        prefs = PreferenceStore.getInstance(this);
        backgroundLayout = findViewById(R.id.consthint);
        doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new RestrictedClickListener(this));
    }
}
