/*
 * Shows a static layout whose next button opens UserselectionAct; the activity handles the click
 * itself.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.evmero.kidsecure.R;

public class AppDetailsVideoAct extends AppCompatActivity implements View.OnClickListener{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appdetailsvideolayout);
        AppCompatButton nextbtn = findViewById(R.id.btnnxt);
        nextbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matching on the view id keeps any other view that shares this listener from starting the
        // next screen.
        if (v.getId()==R.id.btnnxt)
        {
            startActivity(new Intent(this, UserselectionAct.class));
        }
    }
}
