/*
 * Shows a numeric keypad that collects a four- or six-digit parent PIN and acts on it according to
 * the "ScreenFrom" extra of the launching intent. Digit taps append to enteredPin and fill the
 * matching circle in pinBoxes, the back key removes the last digit, and either the final digit or
 * the ok button runs the action for that source. Depending on the source, the PIN is returned to
 * the caller with setResult, sent to the server through RetrofitCalls, or compared with the PIN
 * stored under "parentpassword" in PreferenceStore. The server replies come back through the
 * listener callbacks, which store the bearer token and parent details and open the next screen.
 * pinLength and pinBoxes are always reassigned together, because every entry path indexes pinBoxes
 * by the length of enteredPin.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.DialogDismissListener;
import com.evmero.kidsecure.model.ForgotPasswordResponseModel;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.TopUsageAppsService;

import com.evmero.kidsecure.listeners.ChangePinCallback;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

/**
 * The activity is passed as the callback object to RetrofitCalls, so the server replies land in
 * onServerResponse, onSaveParentResponse and onForgotPasswordResponse. It also handles the
 * forgot-password link and the back image itself through onClick(View).
 */
@SuppressWarnings("ALL")
public class ParentAccessPinActivity extends AppCompatActivity implements TokenResponseListener, SaveParentListener, View.OnClickListener, ChangePinCallback {
    /**
     * Holds the digits typed so far. Its length is both the count of filled circles and the index
     * of the next box to fill, and clearPin resets it to empty.
     */
    public String enteredPin;
    /**
     * A snapshot of "parentpassword" taken once in onCreate. submitPin compares against this copy,
     * so a later write of that key, as in onSaveParentResponse, does not affect this activity
     * instance.
     */
    public String storedPassword;
    /**
     * The initial six-slot array holds only nulls; onCreate replaces it with a filled four- or
     * six-element array before any listener can index it.
     */
    public TextView[] pinBoxes = new TextView[6];
    /**
     * The intent that started the screen. Its "ScreenFrom" extra chooses nearly every branch, and
     * a null intent or a missing extra both lead to the default path.
     */
    public Intent launchIntent;

    /**
     * These are the six circles in layout order; pinBox4 and pinBox5 are hidden whenever pinLength
     * is 4.
     */
    public TextView pinBox0;
    public TextView pinBox1;
    public TextView pinBox2;
    public TextView pinBox3;
    public TextView pinBox4;
    public TextView pinBox5;

    /**
     * Holds the four/six length radio group, which is shown only for sources that set a new PIN.
     */
    public LinearLayout radioGroupLayout;
    public TextView enterPinLabel;
    /**
     * The number of digits accepted before the entry auto-submits, either 4 or 6.
     */
    public int pinLength;
    /**
     * Holds the keypad view tapped most recently. Its text is the digit to append.
     */
    public TextView pressedButton;
    public TextView forgotPasswordView;
    /**
     * Created only on some paths (forgot password, the no-source auto-submit, a non-signup save),
     * which is why most dismiss calls check it for null first.
     */
    public LoadingDialog progressDialog;
    public ImageView backImage;
    public PreferenceStore prefs;
    /**
     * Used only as the lower bound in the back-key length check.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parent_access_six_digit_pin);

        AppUtils.setupScreen(this);

        prefs = PreferenceStore.getInstance(this);

        Button enterPinBtn = findViewById(R.id.continueButton);

        TextInputLayout parentTextInputLyt = findViewById(R.id.parentAccessTextInputLyt);
        TextInputEditText parentAccessPasswordEdittext = findViewById(R.id.parentAccessPasswordEdittext);
        // The screen fades in over 500 ms. Disallowing overlap makes the enter transition wait
        // until the previous activity's exit transition has finished.
        Fade fade = new Fade();
        fade.setDuration(500L);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        // This flag is written as true every time the screen is created, whatever the source.
        prefs.putBoolean("isgetkidapps", true);

        forgotPasswordView = findViewById(R.id.forgotpassword_pattern_sixdigit);
        backImage = findViewById(R.id.imgback);

        launchIntent = getIntent();
        // Starting empty makes the first digit land in pinBoxes[0].
        enteredPin = "";


        pinBox0 = findViewById(R.id.pinBox0);
        pinBox1 = findViewById(R.id.pinBox1);
        pinBox2 = findViewById(R.id.pinBox2);
        pinBox3 = findViewById(R.id.pinBox3);
        pinBox4 = findViewById(R.id.pinBox4);
        pinBox5 = findViewById(R.id.pinBox5);

        // radioGroupLayout and enterPinLabel are changed below only for the sign-up, sign-in and
        // settings sources.
        radioGroupLayout = findViewById(R.id.radioGroupLyt);
        enterPinLabel = findViewById(R.id.tvEnterYourPIN);

        radioGroupLayout = findViewById(R.id.radioGroupLyt);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        // Switching length rebuilds pinBoxes to the new size and then clears the entry. Otherwise
        // a six-digit partial PIN could index past the end of a four-element array.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Six-digit mode lists all six circles and shows the last two again.
                    case R.id.sixDigitPIN:
                        pinLength = 6;
                        pinBoxes = new TextView[pinLength];
                        pinBoxes[0] = pinBox0;
                        pinBoxes[1] = pinBox1;
                        pinBoxes[2] = pinBox2;
                        pinBoxes[3] = pinBox3;
                        pinBoxes[4] = pinBox4;
                        pinBoxes[5] = pinBox5;
                        pinBox4.setVisibility(View.VISIBLE);
                        pinBox5.setVisibility(View.VISIBLE);
                        break;
                    // Four-digit mode keeps only the first four circles and hides pinBox4 and
                    // pinBox5.
                    case R.id.fourDigitPIN:
                        pinLength = 4;
                        pinBoxes = new TextView[pinLength];
                        pinBoxes[0] = pinBox0;
                        pinBoxes[1] = pinBox1;
                        pinBoxes[2] = pinBox2;
                        pinBoxes[3] = pinBox3;
                        pinBox4.setVisibility(View.GONE);
                        pinBox5.setVisibility(View.GONE);
                        break;
                    // For any other checked id the method returns early, without clearing the
                    // entry or rebuilding the array.
                    default:
                        return;
                }
                // Runs only after a length change, and blanks the text and backgrounds of the new
                // array's boxes.
                clearPin();
            }
        });

        // This first guess gives 4 for an empty or one-character stored PIN and the stored length
        // otherwise. For example, "12345" gives 5. The block at the next check then overrides it.
        if (prefs.getString("parentpassword").length() != 0) {
            if (prefs.getString("parentpassword").length() > 1) {
                pinLength = prefs.getString("parentpassword").length();
            } else {
                pinLength = 4;
            }
        } else {
            pinLength = 4;
        }
        // An empty value here sends submitPin down the server-login path instead of a local
        // comparison.
        storedPassword = prefs.getString("parentpassword");

        // Only a stored PIN of exactly six characters selects six boxes. Any other length,
        // including empty or five, falls back to four; a stored "12345" ends as pinLength 4.
        if (prefs.getString("parentpassword").length() == 6) {
            pinLength = 6;
            pinBox4.setVisibility(View.VISIBLE);
            pinBox5.setVisibility(View.VISIBLE);
            pinBoxes = new TextView[pinLength];
            pinBoxes[0] = pinBox0;
            pinBoxes[1] = pinBox1;
            pinBoxes[2] = pinBox2;
            pinBoxes[3] = pinBox3;
            pinBoxes[4] = pinBox4;
            pinBoxes[5] = pinBox5;

        } else {

            pinLength = 4;

            pinBox4.setVisibility(View.GONE);
            pinBox5.setVisibility(View.GONE);

            pinBoxes = new TextView[pinLength];
            pinBoxes[0] = pinBox0;
            pinBoxes[1] = pinBox1;
            pinBoxes[2] = pinBox2;
            pinBoxes[3] = pinBox3;

        }



        // Reapplies the visibility of the last two circles from the pinLength just chosen.
        if (pinLength == 4) {
            pinBox4.setVisibility(View.GONE);
            pinBox5.setVisibility(View.GONE);

        } else {
            pinBox4.setVisibility(View.VISIBLE);
            pinBox5.setVisibility(View.VISIBLE);
        }

        // These five sources start in "Set Your PIN" mode with four boxes and the length radio
        // visible, whatever PIN is stored.
        if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                && (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignup")
                || launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")
                || launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")
                || launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")
                ||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settings")) ){

            pinBox4.setVisibility(View.GONE);
            pinBox5.setVisibility(View.GONE);
            pinLength=4;

            pinBoxes = new TextView[pinLength];
            pinBoxes[0] = pinBox0;
            pinBoxes[1] = pinBox1;
            pinBoxes[2] = pinBox2;
            pinBoxes[3] = pinBox3;

            radioGroupLayout.setVisibility(View.VISIBLE);
            enterPinLabel.setText("Set Your PIN");

            // The two sign-in sources hide the radio group and use the enter_6_digit label
            // instead, because the user is entering an existing PIN.
            if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")
            ||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")
            ) {
                enterPinLabel.setText(getResources().getString(R.string.enter_6_digit));
                radioGroupLayout.setVisibility(View.GONE);
            }

            // The forgot link is shown for the sign-in sources and hidden for googleSignup,
            // parentsignUp and settings. Sources outside this block keep the layout's own
            // visibility.
            if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")
                    ||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")) {

                forgotPasswordView.setVisibility(View.VISIBLE);
            }else{
                forgotPasswordView.setVisibility(View.GONE);
            }
        }

        // This runs after the block above, so for parentsignUp and parentsignin it replaces the
        // forced four-box setup with one derived from the stored PIN: six boxes if it has exactly
        // six characters, four otherwise.
        if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                && (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")||
                launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin"))) {

            if (prefs.getString("parentpassword").length() == 6) {
                pinLength = 6;
                pinBox4.setVisibility(View.VISIBLE);
                pinBox5.setVisibility(View.VISIBLE);
                pinBoxes = new TextView[pinLength];
                pinBoxes[0] = pinBox0;
                pinBoxes[1] = pinBox1;
                pinBoxes[2] = pinBox2;
                pinBoxes[3] = pinBox3;
                pinBoxes[4] = pinBox4;
                pinBoxes[5] = pinBox5;

            } else {

                pinLength = 4;

                pinBox4.setVisibility(View.GONE);
                pinBox5.setVisibility(View.GONE);

                pinBoxes = new TextView[pinLength];
                pinBoxes[0] = pinBox0;
                pinBoxes[1] = pinBox1;
                pinBoxes[2] = pinBox2;
                pinBoxes[3] = pinBox3;

            }

        }



        // This is the shared handler for all ten digit buttons. With enteredPin "12" and a tap on
        // "7", it becomes "127", position is 2, and pinBoxes[2] shows 7 on the filled circle. Taps
        // after pinLength digits are ignored.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedButton = (TextView) view;
                if (enteredPin.length() < pinLength) {
                    enteredPin += pressedButton.getText().toString();
                    int position = enteredPin.length() - 1;
                    pinBoxes[position].setText(pressedButton.getText().toString());
                    pinBoxes[position].setBackgroundResource(R.drawable.pin_circle_fill);
                    // When the last digit lands, the action for the source runs at once, without
                    // the ok button.
                    if (enteredPin.length() == pinLength) {
                        pinBoxes[position].setBackgroundResource(R.drawable.pin_circle_fill);
                        // For googleSignup the typed PIN goes back to the caller in the "pin"
                        // extra with result code 1, and the screen closes.
                        if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignup")){
                            Intent res = new Intent();
                            res.putExtra("pin", enteredPin);
                            setResult(1, res);
                            finish();
                        }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settings")) {
                            Intent res = new Intent();
                            res.putExtra("pin", enteredPin);
                            setResult(1, res);
                            finish();

                        }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")){
                            String email = launchIntent.getStringExtra("email");
                            JsonObject loginParams = new JsonObject();
                            try {
                                loginParams.addProperty("emailIdORmobileNo", email);
                                loginParams.addProperty("password", enteredPin);
                            } catch (Exception e) {

                            }
                            // Without a network connection, only a toast is shown and the full
                            // entry stays on screen.
                            if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                                RetrofitCalls retrofitCalls = new RetrofitCalls();
                                retrofitCalls.loginParent( ParentAccessPinActivity.this,loginParams);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                            }
                        }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")){
                            submitPin();

                        }
                        else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")) {
                            if (AppUtils.isNetworkAvailable( ParentAccessPinActivity.this)) {
                                String email = launchIntent.getStringExtra("email");

                                Save_Parent_Model sp = new Save_Parent_Model();
                                sp.setName(Build.MANUFACTURER+Build.DEVICE);
                                sp.setEmailId(email);
                                sp.setFcmId(prefs.getString("fcm_id"));
                                sp.setPassword(enteredPin);
                                sp.setDeviceUniqueId(prefs.getString("imei"));
                                sp.setCountryCode("");
                                sp.setMobileVerification(String.valueOf(prefs.getBoolean("mobileverifystatus")));
                                sp.setEmailVerification(String.valueOf(prefs.getBoolean("emailveristatus")));
                                sp.setMobileNo("");
                                sp.setAppversionId("1.0.24.1");
                                if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                                    retrofitCalls.saveParent( ParentAccessPinActivity.this, sp);
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }else if(launchIntent!=null&&launchIntent.getStringExtra("ScreenFrom")!=null&&
                                (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("kiosk")||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settingsact"))){
                            submitPin();
                        }else if(launchIntent == null || launchIntent.getStringExtra("ScreenFrom") == null){
                            progressDialog = new LoadingDialog(ParentAccessPinActivity.this);
                            progressDialog.show();
                            submitPin();
                        }
                    }
                }
            }
        };

        findViewById(R.id.zero_button).setOnClickListener(listener);
        findViewById(R.id.one_button).setOnClickListener(listener);
        findViewById(R.id.two_button).setOnClickListener(listener);
        findViewById(R.id.three_button).setOnClickListener(listener);
        findViewById(R.id.four_button).setOnClickListener(listener);
        findViewById(R.id.five_button).setOnClickListener(listener);
        findViewById(R.id.six_button).setOnClickListener(listener);
        findViewById(R.id.seven_button).setOnClickListener(listener);
        findViewById(R.id.eight_button).setOnClickListener(listener);
        findViewById(R.id.nine_button).setOnClickListener(listener);

        // Removes the last digit. For "1234", enteredPin becomes "123", and pinBoxes[3] loses its
        // text and gets back the empty-box background. An empty entry is left unchanged.
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!enteredPin.isEmpty()) {
                    if (enteredPin.length() >= DEFAULT_VALUE && enteredPin.length() <= 6) {
                        enteredPin = enteredPin.substring(0, (enteredPin.length() - 1));
                        pinBoxes[enteredPin.length()].setText("");
                        pinBoxes[enteredPin.length()].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
                    } else {
                        enteredPin = enteredPin.substring(0, (enteredPin.length() - 1));
                    }
                }

            }
        });

        // The ok button runs the same routing before all digits are typed, with two differences.
        // parentsignUp goes through submitPin instead of saving directly, and parentsignin logs in
        // directly without the local comparison.
        ImageView ok = findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // googleSignup and settings return whatever has been typed, which may be shorter
                // than pinLength or empty.
                if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignup")) {
                    Intent res = new Intent();
                    res.putExtra("pin", enteredPin);
                    setResult(1, res);
                    finish();
                }else if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                        && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")) {
                    submitPin();
                }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                        && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settings")) {
                    Intent res = new Intent();
                    res.putExtra("pin", enteredPin);
                    setResult(1, res);
                    finish();
                }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                        && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")) {
                    String email = launchIntent.getStringExtra("email");
                    JsonObject loginParams = new JsonObject();
                    try {
                        loginParams.addProperty("emailIdORmobileNo", email);
                        loginParams.addProperty("password", enteredPin);
                    } catch (Exception e) {

                    }
                    if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.loginParent(ParentAccessPinActivity.this,loginParams);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                    }

                }else if(launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                        && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")) {
                    String email = launchIntent.getStringExtra("email");
                    JsonObject loginParams = new JsonObject();
                    try {
                        loginParams.addProperty("emailIdORmobileNo", email);
                        loginParams.addProperty("password", enteredPin);
                    } catch (Exception e) {

                    }
                    if (AppUtils.isNetworkAvailable( ParentAccessPinActivity.this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.loginParent(ParentAccessPinActivity.this, loginParams);

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                    }

                }else if(launchIntent!=null&&launchIntent.getStringExtra("ScreenFrom")!=null&&(launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("kiosk")||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settingsact"))){
                    submitPin();
                }else if(launchIntent == null || launchIntent.getStringExtra("ScreenFrom") == null) {
                    submitPin();
                }
            }
        });

        // Both views are handled by the activity's own onClick(View), which switches on their ids.
        forgotPasswordView.setOnClickListener(this);

        backImage.setOnClickListener(this);
    }


    /**
     * Resets the entry and the first four boxes every time, and boxes 4 and 5 only in six-digit
     * mode. pinBoxes must therefore hold at least four views, which every assignment in onCreate
     * provides.
     */
    public final void clearPin() {
        enteredPin = "";
        pinBoxes[0].setText("");
        pinBoxes[1].setText("");
        pinBoxes[2].setText("");
        pinBoxes[3].setText("");
        if (pinLength == 6) {
            pinBoxes[4].setText("");
            pinBoxes[5].setText("");
            pinBoxes[4].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
            pinBoxes[5].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
        }
        pinBoxes[0].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
        pinBoxes[1].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
        pinBoxes[2].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
        pinBoxes[3].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
    }

    @Override
    public final void onForgotPasswordResponse(ForgotPasswordResponseModel model, String message) {
        try {
            if (model.getStatus_code() == 200) {
                progressDialog.dismiss();
                String msg = "";
                String pass =prefs.getString("parentpassword");
                if (pass.length() == 6) {
                    msg = getResources().getString(R.string.four_digit_pin_msg);
                    Intent intent = new Intent(ParentAccessPinActivity.this, ForgotPasswordSuccessAct.class);
                    intent.putExtra("message", msg);
                    startActivity(intent);
                } else {
                    msg = getResources().getString(R.string.four1_digit_pin_msg);
                    Intent intent = new Intent(ParentAccessPinActivity.this, ForgotPasswordSuccessAct.class);
                    intent.putExtra("message", msg);
                    startActivity(intent);
                }

            } else {
                Toast.makeText(getApplicationContext(),message,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This dismiss runs after both branches and after a caught exception, so the dialog opened
        // in onClick does not stay on screen.
        progressDialog.dismiss();

    }

    @Override
    public final void onServerResponse(ServerResponse response) {
        try {
            if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {

                if (response.getStatusCode() == 200) {
                    // The token is saved with a "Bearer " prefix, so a data value "abc" is stored
                    // as "Bearer abc" under "parentauthtoken".
                    String token = "Bearer "+response.getData();
                    prefs.putString("parentauthtoken",token);

                    if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {
                        if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")
                        ||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")) {
                            // A failure to start the service is only printed, and navigation to
                            // KidDetailsActivity still happens.
                            try {
                                startService( new Intent(this, TopUsageAppsService.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                            Intent intent = new Intent(ParentAccessPinActivity.this, KidDetailsActivity.class);
                            startActivity(intent, options.toBundle());
                        }

                    }else{
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                        Intent intent = new Intent(ParentAccessPinActivity.this,KidAccessupdateactivity.class);
                        startActivity(intent,options.toBundle());
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();

                }
            } else {

                // With no stored PIN, MainActivity opens whatever the response status is.
                if (storedPassword.isEmpty()) {

                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                    Intent intent = new Intent(ParentAccessPinActivity.this, MainActivity.class);
                    startActivity(intent, options.toBundle());


                } else {
                    // With a stored PIN and status 200, the token is saved the same way as above.
                    // Other statuses show the generic server error toast.
                    if (response.getStatusCode() == 200) {
                        String token = "Bearer "+response.getData();
                        prefs.putString("parentauthtoken",token);

                        if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {
                            if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("googleSignin")
                            ||launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")) {
                                try {
                                    startService( new Intent(this, TopUsageAppsService.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                                Intent intent = new Intent(ParentAccessPinActivity.this, KidDetailsActivity.class);
                                startActivity(intent, options.toBundle());
                            }

                        }else{
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                            Intent intent = new Intent(ParentAccessPinActivity.this, KidAccessupdateactivity.class);
                            startActivity(intent, options.toBundle());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed once more here, after every branch and after any caught
        // exception.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @SuppressLint("SetTextI18n")
    public final void showMessageDialog(String message) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.mobileexit);
            dialog.setCanceledOnTouchOutside(true);
            Button buttonOkay = dialog.findViewById(R.id.btn_accept);
            TextView tv = dialog.findViewById(R.id.titleTextView);
            tv.setText(message);
            buttonOkay.setOnClickListener(new DialogDismissListener(dialog, 1));

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public final void onBackPressed() {

        if (launchIntent.getStringExtra("ScreenFrom") != null && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settingsact")) {
            prefs.putBoolean("parentscreenmode", false);
            Intent intent = new Intent();
            intent.putExtra("pinStatus", "false");
            setResult(5, intent);
        } else if (prefs.getBoolean("parentscreenmode")) {
            if (prefs.getBoolean("imageUpdation") == true) {
                return;
            } else {
                // Otherwise parent screen mode ends and HomeActivity is started with NEW_TASK and
                // CLEAR_TOP before this screen finishes.
                prefs.putBoolean("parentscreenmode", false);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                Intent intent = new Intent(ParentAccessPinActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent, options.toBundle());
            }
        }


        // Every path that does not return early ends with finish, including sources that set no
        // result.
        finish();


    }

    // Compares the entered PIN with the stored one, or checks it with the server when none is stored.
    public final void submitPin() {

        // The mode flag is read once. Branches below may clear it in prefs, but they test this
        // local copy.
        boolean screenMode = prefs.getBoolean("parentscreenmode");
        if (!storedPassword.isEmpty()) {
            // For a digit-only PIN, equalsIgnoreCase gives the same result as equals.
            if (enteredPin.equalsIgnoreCase(storedPassword)) {
                // In parent screen mode, kiosk gets pinStatus "true" with result code 1009, and
                // settingsact clears the mode and gets code 5. Any other named source matches
                // neither branch, and the activity stays open.
                if (screenMode) {
                    if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {
                        if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("kiosk")) {
                            Intent intent = new Intent();
                            intent.putExtra("pinStatus", "true");
                            setResult(1009, intent);
                            finish();
                        }else if (launchIntent != null&&launchIntent.getStringExtra("ScreenFrom") != null&&
                                launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settingsact")) {
                            prefs.putBoolean("parentscreenmode", false);
                            Intent intent = new Intent();
                            intent.putExtra("pinStatus", "true");
                            setResult(5, intent);
                            finish();
                        }
                    } else {

                        prefs.putBoolean("parentscreenmode", false);
                        finish();
                    }
                } else {
                    // Outside parent screen mode the same kiosk and settingsact results are
                    // returned, but the mode flag is not written.
                    if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                            && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("kiosk")) {
                        Intent intent = new Intent();
                        intent.putExtra("pinStatus", "true");
                        setResult(1009, intent);
                        finish();
                    } else if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                            && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("settingsact")) {
                        Intent intent = new Intent();
                        intent.putExtra("pinStatus", "true");
                        setResult(5, intent);
                        finish();
                    } else if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                            && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignin")) {
                        if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                            String email = launchIntent.getStringExtra("email");
                            JsonObject loginParams = new JsonObject();
                            try {
                                loginParams.addProperty("emailIdORmobileNo", email);
                                loginParams.addProperty("password", enteredPin);
                            } catch (Exception e) {

                            }
                            RetrofitCalls retrofitCalls = new RetrofitCalls();
                            retrofitCalls.loginParent(ParentAccessPinActivity.this, loginParams);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                        }
                    } else if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                            && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")) {
                        if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                            String email = launchIntent.getStringExtra("email");

                            Save_Parent_Model sp = new Save_Parent_Model();
                            sp.setName(Build.MANUFACTURER+Build.DEVICE);
                            sp.setEmailId(email);
                            sp.setFcmId(prefs.getString("fcm_id"));
                            sp.setPassword(enteredPin);
                            sp.setDeviceUniqueId(prefs.getString("imei"));
                            sp.setCountryCode("");
                            sp.setMobileVerification(String.valueOf(prefs.getBoolean("mobileverifystatus")));
                            sp.setEmailVerification(String.valueOf(prefs.getBoolean("emailveristatus")));
                            sp.setMobileNo("");
                            sp.setAppversionId("1.0.24.1");
                            if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                                new RetrofitCalls().saveParent(ParentAccessPinActivity.this, sp);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                        }
                    } else if (launchIntent == null || launchIntent.getStringExtra("ScreenFrom") == null) {
                        RetrofitCalls.fetchDefaultApps(prefs);
                        prefs.putBoolean("parentscreenmode", false);
                        Log.e("ypp", " MainActivity_New move "+prefs.getBoolean("parentscreenmode"));
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                        startActivity(new Intent(ParentAccessPinActivity.this, MainActivity.class), options.toBundle());
                    }
                }

            } else {
                // A wrong PIN is cleared and reported 500 ms later on the main thread's Handler,
                // so the last circle stays visible briefly before the reset.
                if (!enteredPin.isEmpty()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearPin();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.incorrectpin), Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.emptypin), Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            // With no stored PIN, the entry is checked by the server against the saved
            // "parentemail", and the reply comes back through onServerResponse.
            if (!enteredPin.isEmpty()) {
                String emailId = prefs.getString("parentemail");
                JsonObject jsonObject = new JsonObject();
                try {
                    jsonObject.addProperty("emailIdORmobileNo", emailId);
                    jsonObject.addProperty("password", enteredPin);
                } catch (Exception e) {

                }
                if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.loginParent(ParentAccessPinActivity.this,jsonObject);

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.emptypin), Toast.LENGTH_SHORT).show();

            }
        }
        // Also dismisses the dialog that was opened before the no-source auto-submit.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public final void onSaveParentResponse(Save_Parent_Response_Model save_parent_response_model) {
        try {
            if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null
                    && launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("parentsignUp")) {

                if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 200) {

                    AppUtils.saveParentDetails(save_parent_response_model,ParentAccessPinActivity.this);
                    prefs.putLong("parentid", save_parent_response_model.getData().getParentId());
                    prefs.putString("parentmobile", save_parent_response_model.getData().getMobileNo());
                    prefs.putString("parentemail", save_parent_response_model.getData().getEmailId());
                    // storedPassword is not refreshed from this write, so later checks in this
                    // same activity instance still compare against the old snapshot.
                    prefs.putString("parentpassword",enteredPin);
                    prefs.putString("parentcountrycode", save_parent_response_model.getData().getCountryCode());

                    if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.fetchServerResponse( ParentAccessPinActivity.this, prefs.getString("parentemail"));
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                    }

                } else if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 201) {
                    showMessageDialog(save_parent_response_model.getMessage());

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();

                }

            } else {
                // For other sources, the subscription status and type are stored as well. Status
                // 500 clears the entry and shows the server's message, and other failures clear it
                // and show the generic error.
                if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 200) {
                    AppUtils.saveParentDetails(save_parent_response_model,ParentAccessPinActivity.this);
                    prefs.putLong("parentid", save_parent_response_model.getData().getParentId());
                    prefs.putString("parentmobile", save_parent_response_model.getData().getMobileNo());
                    prefs.putString("parentemail", save_parent_response_model.getData().getEmailId());
                    prefs.putString("parentpassword",enteredPin);
                    prefs.putString("parentcountrycode", save_parent_response_model.getData().getCountryCode());
                    prefs.putString("subscriptionStatus", save_parent_response_model.getData().getSubscriptionStatus());
                    prefs.putString("subscriptionType", save_parent_response_model.getData().getSubscriptionType());
                    // This dialog is created but not shown, so the later null-checked dismiss
                    // calls find an instance.
                    progressDialog = new LoadingDialog(ParentAccessPinActivity.this);
                    if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.fetchServerResponse( ParentAccessPinActivity.this, prefs.getString("parentemail"));
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();

                    }

                } else if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 500) {
                    clearPin();
                    Toast.makeText(getApplicationContext(), save_parent_response_model.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    clearPin();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.forgotpassword_pattern_sixdigit:
                if (AppUtils.isNetworkAvailable(ParentAccessPinActivity.this)) {
                    progressDialog = new LoadingDialog(ParentAccessPinActivity.this);
                    progressDialog.show();
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.forgotPassword(ParentAccessPinActivity.this, prefs.getString("parentemail"));

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgback:
                onBackPressed();
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.e("TAG", "onPause:=================>called ");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("TAG", "onResume:========>on resume callled ");
    }
}
