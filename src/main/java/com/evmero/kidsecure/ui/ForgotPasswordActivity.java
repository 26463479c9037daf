/*
 * Sends a forgot-password request for the email typed into the field. The text is validated first,
 * then a loading dialog is shown and RetrofitCalls is called with this activity passed in.
 * onForgotPasswordResponse handles the outcome: it either opens ForgotPasswordSuccessAct with a
 * message and the typed email, or shows the error in a toast, and in both cases dismisses the
 * dialog. The submit button and the keyboard's Done action both lead to submitForgotPassword, and
 * both the back button and system back open ParentAccessActivity.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.ForgotPasswordResponseModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import com.evmero.kidsecure.listeners.ChangePinCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.util.Objects;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, ChangePinCallback {

    public EditText emailEditText;
    public MaterialButton submitButton;
    public ImageView backButton;
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pasword_new);

        AppUtils.setupScreen(this);
        PreferenceStore.getInstance(this);

        // A 500 ms fade becomes the window's enter transition, and disallowing overlap makes it
        // start only after the exiting activity's transition has finished.
        Fade fade = new Fade();
        fade.setDuration(500L);
        Window window = this.getWindow();
        window.setEnterTransition(fade);
        window.setAllowEnterTransitionOverlap(false);

        emailEditText = findViewById(R.id.kidordeviceNameEditText);
        submitButton = findViewById(R.id.submitButton);
        backButton = findViewById(R.id.button_back);
        ImageView loadinganim= findViewById(R.id.loading_anim);


        // Done on the soft keyboard submits just like the button; returning true consumes that
        // action, while any other action returns false and keeps its default handling.
        emailEditText.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitForgotPassword();
                        return true;
                    }
                    return false;
                }
        );

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public final void submitForgotPassword(){

        String email=Objects.requireNonNull(emailEditText.getText()).toString().trim();

        // Exactly one branch runs: empty input gives one toast, input failing the platform email
        // pattern gives another, and only the last branch sets the flag that lets the request go
        // out.
        boolean validEmail = false;

        if(email.isEmpty()){
            Toast.makeText(this.getApplicationContext(),this.getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();

        }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this.getApplicationContext(),this.getResources().getString(R.string.invalid_mail), Toast.LENGTH_SHORT).show();

        }else{
            validEmail=true;
        }
        if (validEmail){
            // The dialog is shown before the network check; with no network it is dismissed and
            // only the toast follows.
            loadingDialog=new LoadingDialog(this);
            loadingDialog.show();

            if (AppUtils.isNetworkAvailable(this)){
                // The activity itself, which implements ChangePinCallback, is passed along; on
                // this path nothing here dismisses the dialog, so it stays up until
                // onForgotPasswordResponse runs.
                new RetrofitCalls().forgotPassword(this,emailEditText.getText().toString());
            }else{
                loadingDialog.dismiss();
                Toast.makeText(this.getApplicationContext(),this.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * A null response or any status other than 200 takes the else branch, which shows the
     * server's message, or the error passed with a null response.
     */
    @Override
    public final void onForgotPasswordResponse(ForgotPasswordResponseModel response, String error) {
        try{
            // On success the message extra comes from a string resource and the email extra from
            // the field's current text; the success screen displays both.
            if (response != null && response.getStatus_code()==200) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ForgotPasswordActivity.this);
                Intent subscribedIntent = new Intent(ForgotPasswordActivity.this, ForgotPasswordSuccessAct.class);
                subscribedIntent.putExtra("message", this.getResources().getString(R.string.four1_digit_pin_msg));
                subscribedIntent.putExtra("email", emailEditText.getText().toString());
                startActivity(subscribedIntent,options.toBundle());
                loadingDialog.dismiss();
            }else {
                Toast.makeText(getApplicationContext(), response != null ? response.getMessage() : error, Toast.LENGTH_SHORT).show();
            }
            // This runs for both outcomes, so the toast path also hides the dialog.
            loadingDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this screen here; it opens
        // ParentAccessActivity with a scene transition instead.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
       Intent subscribedIntent = new Intent(ForgotPasswordActivity.this, ParentAccessActivity.class);
        startActivity(subscribedIntent,options.toBundle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                submitForgotPassword();
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }
}
