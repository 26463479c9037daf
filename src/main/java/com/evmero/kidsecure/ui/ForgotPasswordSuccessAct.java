/*
 * Confirms a sent forgot-password request by showing the message passed in the intent and an email
 * address formatted by AppUtils.formatEmail. The address comes from the stored preferences or, if
 * none is stored, from the intent. All three buttons call onBackPressed. That method returns to
 * ParentAccessActivity when no parent email is stored and otherwise just closes the screen.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.AppUtils;
import app.util.PreferenceStore;

public class ForgotPasswordSuccessAct extends AppCompatActivity {
    public Button noButton, okButton;
    public TextView messageView,emailView;
    public Intent intent;
    public ImageView backButton;
    public PreferenceStore prefs;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword_success);
        prefs = PreferenceStore.getInstance(this);
        messageView = findViewById(R.id.applock_message);
        Fade fade = new Fade();
        fade.setDuration(500L);
        Window window = this.getWindow();
        window.setEnterTransition(fade);
        window.setAllowEnterTransitionOverlap(false);

        intent=getIntent();

        okButton = findViewById(R.id.ok);
        backButton = findViewById(R.id.confirmationbutton_back);
        noButton = findViewById(R.id.btnno);
        emailView = findViewById(R.id.sentEmail);

        // A stored parentemail takes precedence; the email extra from ForgotPasswordActivity is
        // shown only when that preference is empty.
        if (prefs.getString("parentemail").isEmpty()){
            emailView.setText(AppUtils.formatEmail(intent.getStringExtra("email")));
        }else {
            emailView.setText(AppUtils.formatEmail(prefs.getString("parentemail")));
        }

        String message=intent.getStringExtra("message");
        messageView.setText(message);

        okButton.setOnClickListener(view -> onBackPressed());

        noButton.setOnClickListener(view -> onBackPressed());

        backButton.setOnClickListener(view -> onBackPressed());

    }
    @Override
    public final void onBackPressed() {
        // super.onBackPressed already finishes the activity by default, so the branch below only
        // decides where the user lands: ParentAccessActivity when no parent email is stored,
        // otherwise whatever screen lies beneath.
        super.onBackPressed();
        if (prefs.getString("parentemail").isEmpty()){
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            Intent subscribedIntent = new Intent(ForgotPasswordSuccessAct.this, ParentAccessActivity.class);
            startActivity(subscribedIntent,options.toBundle());
        }else {
            finish();
        }
    }
}
