/*
 * Offers a choice between a parent button and a child button and opens the next screen with a
 * shared scene transition. The activity is its own click listener, registered on both buttons in
 * onCreate, and onClick picks the branch by view id.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.evmero.kidsecure.R;

public class UserselectionAct extends AppCompatActivity
        implements View.OnClickListener {
    public AppCompatButton parentButton;
    public AppCompatButton childButton;

    @Override
    public void onClick(View v) {
        ActivityOptions options;
        // Both branches start ParentAccessActivity, and the intent does not say which button was
        // pressed. Ids that match neither case do nothing.
        switch (v.getId()) {

            case R.id.btnchild:
                options = ActivityOptions.makeSceneTransitionAnimation(UserselectionAct.this);
                startActivity(new Intent(UserselectionAct.this, ParentAccessActivity.class),
                        options.toBundle());
                break;
            case R.id.btnparent:
                options = ActivityOptions.makeSceneTransitionAnimation(UserselectionAct.this);
                startActivity(new Intent(UserselectionAct.this, ParentAccessActivity.class),
                        options.toBundle());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userselectionlayout);
        parentButton = findViewById(R.id.btnparent);
        childButton = findViewById(R.id.btnchild);
        parentButton.setOnClickListener(this);
        childButton.setOnClickListener(this);
    }
}
