/*
 * Signs a parent in, either with an email and password or through Google sign-in, and moves to the
 * next screen according to server callbacks. The email path validates the fields in onClick and
 * sends a JSON body through RetrofitCalls.loginParent. On a 200 save-parent response it stores the
 * profile in PreferenceStore and requests a server response for the stored email. A 200
 * ServerResponse stores a Bearer token and opens KidDetailsActivity. The Google path opens the
 * account picker with request code 1000, looks up the chosen email, and on a 200 user-data
 * response opens ParentAccessPinActivity. A new loadingDialog is created for each request and
 * closed by the next callback or lifecycle step.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetuserData;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import com.evmero.kidsecure.listeners.ParentSaveListener;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import h9.KidSecureApi;
import h9.UserDataCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * The activity handles clicks for five views and implements the three response callbacks; onClick
 * and onSaveParentResponse pass it to RetrofitCalls as the receiver of results.
 */
public class ParentAccessActivity extends AppCompatActivity implements View.OnClickListener, TokenResponseListener, SaveParentListener, ParentSaveListener {
    public Button continueButton;
    public ImageView backButton;

    public TextInputEditText passwordField, emailField;
    public TextView forgotPasswordText, signUpText;
    public ConstraintLayout googleSignInLayout;

    public GoogleSignInClient googleSignInClient;
    /**
     * Holds the keys written here, such as parentauthtoken, parentemail and parentpassword, that
     * other screens read after sign-in.
     */
    public PreferenceStore prefs;
    /**
     * Replaced with a fresh dialog before each request, so a dismiss always targets the most
     * recent one.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_access_new);

        AppUtils.setupScreen(this);

        // Must be assigned before the putBoolean calls below, which would otherwise hit a null
        // field.
        prefs = PreferenceStore.getInstance(this);
        continueButton = findViewById(R.id.continueButton);
        backButton = findViewById(R.id.button_back);
        TextInputLayout emailInputLayout = findViewById(R.id.parentAccessTextInputLyt);
        passwordField = findViewById(R.id.parentAccessPasswordEdittext);
        forgotPasswordText = findViewById(R.id.forgotPassword);
        signUpText = findViewById(R.id.textSignUp);
        googleSignInLayout = findViewById(R.id.kidsecure_google_lyt);
        emailField = findViewById(R.id.parentAccessemailEdittext);
        ImageView loadingAnimImg = findViewById(R.id.loading_anim);

        // Asks Google for the account email, the only account field read in onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        Fade fade = new Fade();
        // A 10 ms fade makes the entering transition almost instant.
        fade.setDuration(10L);
        ParentAccessActivity.this.getWindow().setEnterTransition(fade);
        ParentAccessActivity.this.getWindow().setAllowEnterTransitionOverlap(false);
        // Both flags are reset to false each time the screen is created.
        prefs.putBoolean("isgetkidapps", false);
        prefs.putBoolean("timebasedata", false);
        emailField.setVisibility(View.VISIBLE);
        // Created here so callbacks that dismiss it never meet a null field, even before any
        // request starts.
        loadingDialog = new LoadingDialog(this);
        passwordField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Moves the email field's cursor to its start whenever the password field gains
                // focus.
                emailField.setSelection(0);
            }

        });
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        googleSignInLayout.setOnClickListener(this);

    }

    @Override
    public final void onServerResponse(ServerResponse serverResponse) {
        try {
            // A null response takes the else branch, where getMessage throws; the catch prints the
            // stack trace and no toast appears.
            if (serverResponse != null && serverResponse.getStatusCode() == 200) {
                // Prefixes the returned data with "Bearer ", so the stored value can be sent as is
                // in an Authorization header.
                String token = "Bearer " + serverResponse.getData();
                prefs.putString("parentauthtoken", token);
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(ParentAccessActivity.this);
                Intent parentAccessPinScreenIntent = new Intent(ParentAccessActivity.this, KidDetailsActivity.class);
                startActivity(parentAccessPinScreenIntent, transitionActivityOptions.toBundle());
            } else {
                Toast.makeText(getApplicationContext(), serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserDataResponse(GetuserData data) {
        try {
            // Closes the loader from the Google path first, before the response is checked.
            loadingDialog.dismiss();
            if (data != null) {
                if (data.getStatus_code() == 200) {
                    // Only the first element of the data list is read; an empty list throws, the
                    // catch swallows it, and the dismiss at the end still runs.
                    prefs.putString("parentpassword", data.getData().get(0).getPin());
                    Intent i = new Intent(ParentAccessActivity.this, ParentAccessPinActivity.class);
                    i.putExtra("ScreenFrom", "parentsignin");
                    i.putExtra("email", data.getData().get(0).getEmailId());
                    // finish removes this screen from the back stack, so Back on the PIN screen
                    // does not return here.
                    finish();
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter your registered email ID or sign up to continue", Toast.LENGTH_LONG).show();
                }
            } else {
                loadingDialog.dismiss();
                 Toast.makeText(getApplicationContext(), "Please enter your registered email ID or sign up to continue", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    // Runs after every branch, including a swallowed exception, so the loader never stays open.
    loadingDialog.dismiss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when the Google sign-in intent is started in onClick.
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The first getResult throws ApiException when sign-in failed or was cancelled;
                // the outer catch prints it and skips the lookup.
                task.getResult(ApiException.class);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        // The email is stored before the lookup, so it is kept even if the lookup
                        // fails.
                        prefs.putString("parentemail", account.getEmail());
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        // Registers this activity as the user-data listener on the RetrofitCalls
                        // instance that UserDataCallback is given.
                        retrofitCalls.userDataListener = this;
                        ApiClient.baseApi().create(KidSecureApi.class)
                                .getEmailInfo(retrofitCalls.parentaccessName(), account.getEmail())
                                .enqueue(new UserDataCallback(retrofitCalls));
                    }
                } catch (ApiException ignored) {
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
            // Dismisses the loader as soon as the request is enqueued, not when the lookup
            // returns.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }

        // Also runs for request codes other than 1000, closing a loader left open by any other
        // result.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so this activity stays on the back stack while HomeActivity opens
        // on top of it.
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(ParentAccessActivity.this);
        Intent startIntent = new Intent(ParentAccessActivity.this, HomeActivity.class);
        startActivity(startIntent, transitionActivityOptions.toBundle());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueButton:
                // The password is trimmed, so "1234 " counts as four characters.
                String password = Objects.requireNonNull(passwordField.getText()).toString().trim();
                String email = emailField.getText().toString().trim();
                Objects.requireNonNull(email);
                // With an empty email only the please_enter_email toast is shown; the password is
                // not checked.
                if (email.isEmpty()) {
                    if (!email.isEmpty()) {
                        if (password.isEmpty()) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                        } else {
                            return;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();
                    }
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, getResources().getString(R.string.invalid_mail), Toast.LENGTH_SHORT).show();
                } else {
                    if (password.isEmpty()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                    } else if (password.length() < 4 || (password.length() > 4 && password.length() != 6)) {
                        // only passwords of 4 or 6 characters are accepted
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_password), Toast.LENGTH_SHORT).show();
                    } else {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        JsonObject parentAccessPass = new JsonObject();
                        try {
                            // The field names emailIdORmobileNo and password make up the login
                            // request body.
                            parentAccessPass.addProperty("emailIdORmobileNo", emailField.getText().toString());
                            parentAccessPass.addProperty("password", password);
                        } catch (Exception ignored) {
                        }
                        // Without a network the loader is closed at once, since no callback will
                        // arrive to close it.
                        if (AppUtils.isNetworkAvailable(this)) {
                            RetrofitCalls retrofitCalls = new RetrofitCalls();
                            retrofitCalls.loginParent(this, parentAccessPass);
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.forgotPassword:
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(ParentAccessActivity.this);
                Intent forgot = new Intent(ParentAccessActivity.this, ForgotPasswordActivity.class);
                startActivity(forgot, transitionActivityOptions.toBundle());
                break;
            case R.id.textSignUp:
                transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(ParentAccessActivity.this);
                Intent gosignup = new Intent(ParentAccessActivity.this, ParentSignupActivity.class);
                startActivity(gosignup, transitionActivityOptions.toBundle());
                break;
            case R.id.kidsecure_google_lyt:
                // Both log lines use tag "ypp" at error level.
                Log.e("ypp", "google signin button clicked .....");
                Log.e("ypp", "google signin button clicked");
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                // Signing out first clears the cached Google account, so the picker is offered
                // again instead of reusing the last choice.
                googleSignInClient.signOut();
                startActivityForResult(googleSignInClient.getSignInIntent(), 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Closes any loader still open when the activity returns to the foreground, such as after
        // the Google picker closes without a result.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public final void onSaveParentResponse(Save_Parent_Response_Model save_parent_response_model_s) {

        try {

            // Only status 200 saves data; 500 shows the server's own message, and any other status
            // or a null model shows the generic server error.
            if (save_parent_response_model_s != null && save_parent_response_model_s.getStatus_code() == 200) {
                AppUtils.saveParentDetails(save_parent_response_model_s, this);
                prefs.putLong("parentid", save_parent_response_model_s.getData().getParentId());
                prefs.putString("parentmobile", save_parent_response_model_s.getData().getMobileNo());
                prefs.putString("parentemail", save_parent_response_model_s.getData().getEmailId());
                // Stores the password field's raw text, not the trimmed value that was validated
                // in onClick.
                prefs.putString("parentpassword", passwordField.getText().toString());
                prefs.putString("parentcountrycode", save_parent_response_model_s.getData().getCountryCode());
                prefs.putString("subscriptionStatus", save_parent_response_model_s.getData().getSubscriptionStatus());
                prefs.putString("subscriptionType", save_parent_response_model_s.getData().getSubscriptionType());
                // A null or empty name falls back to the device manufacturer, so parentUserName is
                // always set on success.
                if (save_parent_response_model_s.getData().getName() != null && !save_parent_response_model_s.getData().getName().equalsIgnoreCase("")) {
                    prefs.putString("parentUserName", save_parent_response_model_s.getData().getName());
                } else {
                    prefs.putString("parentUserName", Build.MANUFACTURER);
                }

                if (AppUtils.isNetworkAvailable(this)) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.fetchServerResponse(this, prefs.getString("parentemail"));

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                }

            } else if (save_parent_response_model_s != null && save_parent_response_model_s.getStatus_code() == 500) {
                Toast.makeText(getApplicationContext(), save_parent_response_model_s.getMessage(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every branch, including an exception; the field is never null because
        // onCreate assigns it.
        loadingDialog.dismiss();
    }
}
