/*
 * Lets a parent set a new 4- or 6-digit passcode with an on-screen number pad: each tap fills the
 * next circle, the first full entry is kept in firstPin, and the second entry must match it. A
 * match sends a ChangePinRequestModel, carrying the stored parent id, through PinChangeRunnable
 * after a 500 ms delay. The activity also takes network replies through its listener methods: a
 * successful PIN change stores the new passcode and closes the screen, a forgot-password reply
 * opens an alert dialog, and a save-parent reply copies parent details into PreferenceStore before
 * calling fetchServerResponse. pinLength, pinBoxes and enteredPin are shared by the pad, the
 * delete key, the radio group and clearPinBoxes, and pinBoxes must hold exactly pinLength boxes.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.ChangePIN_Response;
import com.evmero.kidsecure.model.ChangePinRequestModel;
import com.evmero.kidsecure.model.ForgotPasswordResponseModel;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.listeners.ChangePinCallback;
import com.evmero.kidsecure.listeners.PinChangeListener;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import tasks.PinChangeRunnable;

public class ChangePinAct extends AppCompatActivity implements PinChangeListener, TokenResponseListener, SaveParentListener, View.OnClickListener, ChangePinCallback {

    public ImageView backButton;
    public LoadingDialog loadingIndicator;
    public PreferenceStore prefs;
    public TextView forgotPasswordView;
    public TextView pinBox0, pinBox1, pinBox2, pinBox3, pinBox4, pinBox5;
    /**
     * Number of digits expected; the radio group sets it to 4 or 6, and both the pad and
     * clearPinBoxes index pinBoxes by it.
     */
    public int pinLength = 4; // default to 4-digit
    /**
     * Boxes in entry order: index i shows digit i+1 of enteredPin, so the array length must equal
     * pinLength.
     */
    public TextView[] pinBoxes;
    /**
     * Digits typed in the current round. clearPinBoxes empties it, but after a match it keeps the
     * confirmed PIN, so onChangePinResponse and onSaveParentResponse can store it.
     */
    public String enteredPin;
    /**
     * The number-pad key tapped last; its text is the digit that gets appended.
     */
    public TextView selectedPinBox;
    public RadioButton fourDigitRadio, sixDigitRadio;
    /**
     * First complete entry. While it is empty, the next full entry counts as the first one;
     * otherwise that entry is the confirmation. clearPinBoxes does not reset it.
     */
    public String firstPin = "";
    public TextView enterPinTitle;
    public TextView enterPinDescription;
    /**
     * Wires the pin boxes, the length radio group, the ten digit keys, the delete and OK keys, and
     * the header back and forgot-password views to their handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepinlayout);
        AppUtils.setupActivity(this);
        prefs = PreferenceStore.getInstance(this);
        Button button = findViewById(R.id.continueButton);
        TextInputLayout textInputLayout = findViewById(R.id.parentAccessTextInputLyt);
        TextInputEditText editText = findViewById(R.id.parentAccessPasswordEdittext);
        Fade fade = new Fade();
        // A 500 ms fade on entry. With overlap turned off, it starts only after the previous
        // activity's exit transition has ended.
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        prefs.putBoolean("isgetkidapps", true);
        forgotPasswordView = findViewById(R.id.forgotpassword_pattern_sixdigit);
        backButton = findViewById(R.id.headerback);
        loadingIndicator = new LoadingDialog((Context) this);
        fourDigitRadio = findViewById(R.id.fourDigitPIN);
        sixDigitRadio = findViewById(R.id.sixDigitPIN);
        // The header back view goes through onClick, which calls onBackPressed.
        backButton.setOnClickListener(this);
        // Initialize PIN entry variables
            enteredPin = "";

        // Get PIN boxes
        pinBox0 = findViewById(R.id.pinBox0);
        pinBox1 = findViewById(R.id.pinBox1);
        pinBox2 = findViewById(R.id.pinBox2);
        pinBox3 = findViewById(R.id.pinBox3);
        pinBox4 = findViewById(R.id.pinBox4);
        pinBox5 = findViewById(R.id.pinBox5);

        LinearLayout radioGroupLyt = findViewById(R.id.radioGroupLyt);

        enterPinTitle = findViewById(R.id.tvEnterYourPIN);
        LinearLayout linearLayout = findViewById(R.id.radioGroupLyt);
        enterPinDescription = findViewById(R.id.tvEnterYourPINDesc);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // Switching length updates pinLength and rebuilds pinBoxes before calling clearPinBoxes,
        // because clearPinBoxes reads both. In the other order, moving to 6 would index boxes 4
        // and 5 of a 4-element array. Typed digits are dropped, but firstPin is kept.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.fourDigitPIN) {
                    pinLength = 4;
                    pinBoxes = new TextView[]{pinBox0, pinBox1, pinBox2, pinBox3};
                    pinBox4.setVisibility(View.GONE);
                    pinBox5.setVisibility(View.GONE);
                    clearPinBoxes();
                    // The chosen option gets the white check icon, the selected background and
                    // white text; the other loses its background and icon and takes the unselected
                    // text colour.
                    Drawable drawable = getResources().getDrawable(R.drawable.checkwhite);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    fourDigitRadio.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    fourDigitRadio.setBackground(getResources().getDrawable(R.drawable.radioselected));
                    fourDigitRadio.setTextColor(getResources().getColor(R.color.white));
                    sixDigitRadio.setBackground(null);
                    sixDigitRadio.setTextColor(getResources().getColor(R.color.radiounselected));
                    sixDigitRadio.setCompoundDrawables(null, null, null, null);
                } else if (checkedId == R.id.sixDigitPIN) {
                    pinLength = 6;
                    pinBoxes = new TextView[]{pinBox0, pinBox1, pinBox2, pinBox3, pinBox4, pinBox5};
                    pinBox4.setVisibility(View.VISIBLE);
                    pinBox5.setVisibility(View.VISIBLE);
                    clearPinBoxes();
                    Drawable drawable = getResources().getDrawable(R.drawable.checkwhite);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sixDigitRadio.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    sixDigitRadio.setBackground(getResources().getDrawable(R.drawable.radioselected));
                    sixDigitRadio.setTextColor(getResources().getColor(R.color.white));
                    fourDigitRadio.setBackground(null);
                    fourDigitRadio.setTextColor(getResources().getColor(R.color.radiounselected));
                    fourDigitRadio.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        enterPinDescription.setVisibility(View.GONE);

// Initialize PIN entry boxes based on the default PIN length (4-digit)
            if (pinLength == 4) {
                pinBox4.setVisibility(View.GONE);
                pinBox5.setVisibility(View.GONE);
            } else {
                pinBox4.setVisibility(View.VISIBLE);
                pinBox5.setVisibility(View.VISIBLE);
            }

        // Initialize PIN entry boxes
        pinBoxes = new TextView[pinLength];
        pinBoxes[0] = pinBox0;
        pinBoxes[1] = pinBox1;
        pinBoxes[2] = pinBox2;
        pinBoxes[3] = pinBox3;
        if (pinLength == 6) {
            pinBoxes[4] = pinBox4;
            pinBoxes[5] = pinBox5;
        }

        // One listener serves all ten digit keys; each key's own text is the digit it adds.
        View.OnClickListener numberPadClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                selectedPinBox = (TextView) v;
                // Once the entry is full, further taps are ignored until clearPinBoxes empties it.
                // This also covers taps made during the 500 ms delay after the first entry.
                if (enteredPin.length() < pinLength) {
                    enteredPin += selectedPinBox.getText().toString();
                    // The new length minus one is the box for this digit. For example, with
                    // enteredPin "12", a tap on 7 gives "127", so box 2 shows 7 and is filled.
                    pinBoxes[enteredPin.length() - 1].setText(selectedPinBox.getText().toString());
                    pinBoxes[enteredPin.length() - 1].setBackgroundResource(R.drawable.pin_circle_fill);

                    if (enteredPin.length() == pinLength) {
                        if (firstPin.isEmpty()) {
                            // This is the first entry, so save it and ask for confirmation
                            firstPin = enteredPin;
                            enterPinTitle.setText("Confirm your Passcode");
                            Handler handler = new Handler();
                            // Clearing waits 500 ms so the last filled circle stays visible before
                            // the boxes empty for the confirmation.
                            handler.postDelayed(() -> clearPinBoxes(), 500);
                        } else {
                            // This is the confirmation entry, so compare with the first entry
                            if (firstPin.equalsIgnoreCase(enteredPin)) {
                                // If the PINs match, proceed with the desired action
                                ChangePinRequestModel pinRequestModel=new ChangePinRequestModel();
                                // The parent id is stored as a long and is sent as its decimal
                                // string.
                                pinRequestModel.setParentId(String.valueOf(prefs.getLong("parentid")));
                                pinRequestModel.setNewPassword(enteredPin);
                                Handler handler = new Handler();
                                // enteredPin is left as it is here, so onChangePinResponse can
                                // later store it as parentpassword.
                                handler.postDelayed(new PinChangeRunnable(1,ChangePinAct.this,pinRequestModel), 500);
                            } else {
                                // If the PINs don't match, display an error message and reset the PIN entry state
                                Toast.makeText(getApplicationContext(), "Please enter valid Passcode", Toast.LENGTH_SHORT).show();
                                // Only the second entry is cleared. firstPin stays, so the next
                                // full entry is compared with the same first PIN.
                                clearPinBoxes();
                            }
                        }
                    }
                }
            }
        };
        TextView zeroButton = findViewById(R.id.zero_button);
        zeroButton.setOnClickListener(numberPadClickListener);
        TextView oneButton = findViewById(R.id.one_button);
        oneButton.setOnClickListener(numberPadClickListener);
        TextView twoButton = findViewById(R.id.two_button);
        twoButton.setOnClickListener(numberPadClickListener);
        TextView threeButton = findViewById(R.id.three_button);
        threeButton.setOnClickListener(numberPadClickListener);
        TextView fourButton = findViewById(R.id.four_button);
        fourButton.setOnClickListener(numberPadClickListener);
        TextView fiveButton = findViewById(R.id.five_button);
        fiveButton.setOnClickListener(numberPadClickListener);
        TextView sixButton = findViewById(R.id.six_button);
        sixButton.setOnClickListener(numberPadClickListener);
        TextView sevenButton = findViewById(R.id.seven_button);
        sevenButton.setOnClickListener(numberPadClickListener);
        TextView eightButton = findViewById(R.id.eight_button);
        eightButton.setOnClickListener(numberPadClickListener);
        TextView nineButton = findViewById(R.id.nine_button);
        nineButton.setOnClickListener(numberPadClickListener);

        // This local shadows the backButton field, which holds the header back view; this key
        // deletes the last digit instead.
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (enteredPin.length() > 0) {
                    // After the last digit is dropped, the new length is the index of the box to
                    // empty. For example, "127" becomes "12" and box 2 is cleared.
                    enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
                    pinBoxes[enteredPin.length()].setText("");
                    pinBoxes[enteredPin.length()].setBackground(getResources().getDrawable(R.drawable.pin_box_bg));
                }
            }
        });

        ImageView okButton = findViewById(R.id.ok);
        // Only warns when the entry is short. A full entry has already been handled by the number
        // pad, so a tap then does nothing.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (enteredPin.length() < pinLength) {
                    // PIN entry is not complete
                    Toast.makeText(getApplicationContext(), "Please enter valid Passcode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        forgotPasswordView.setOnClickListener(this);
    }

    /**
     * Empties enteredPin and resets the first pinLength boxes to the empty background. It touches
     * boxes 4 and 5 only when pinLength is 6, so pinBoxes must already match pinLength. firstPin
     * is left unchanged.
     */
    public final void clearPinBoxes() {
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

    /**
     * Shows an alert that the user cannot cancel, with the formatted parent email and the given
     * message; only its OK button closes it, through DialogDismissListener.
     */
    public final void showForgotPinAlert(Context context, String message) {
        try {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.lockservice_forgot_pin_alert);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            TextView tvMessage = dialog.findViewById(R.id.applock_message);
            Button okBtn = dialog.findViewById(R.id.ok);
            TextView sentEmailTv = dialog.findViewById(R.id.sentEmail);
            sentEmailTv.setText(AppUtils.formatEmail(prefs.getString("parentemail")));
            // The spans use fixed offsets: characters 0 to 11 become bold and coloured, and the
            // size span over 20 to 33 uses a factor of 1.0, which leaves the size unchanged. The
            // message must be at least 33 characters long, or setSpan throws and the catch below
            // takes over while the dialog is already showing.
            SpannableString ss = new SpannableString(message);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(new RelativeSizeSpan(1.0f), 20, 33, 0);

            ss.setSpan(boldSpan, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.forgotcolor)), 0, 11, 0);

            tvMessage.setText(ss);
            okBtn.setOnClickListener(new DialogDismissListener(dialog));

        }  catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog first. Only on status 200 does it store enteredPin as
     * parentpassword and show the server message; the activity finishes for any status.
     */
    @Override
    public void onChangePinResponse(ChangePIN_Response response) {

        try {
            if (loadingIndicator != null) {
                loadingIndicator.dismiss();
            }
            if (response != null && response.getStatus_code() == 200) {
                prefs.putString("parentpassword",enteredPin);
                Toast.makeText(getApplicationContext(), response.getMessage(),Toast.LENGTH_SHORT).show();
            }
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Clears parentscreenmode and closes the screen without calling super.onBackPressed; the
     * header back view also ends up here.
     */
    @Override
    public void onBackPressed() {
        prefs.putBoolean("parentscreenmode", false);
        finish();
    }

    /**
     * The forgot-password request runs only when a network is available. It shows a fresh
     * LoadingDialog, which onForgotPasswordResponse dismisses.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.forgotpassword_pattern_sixdigit:
                if (AppUtils.isNetworkAvailable(this)) {
                    loadingIndicator = new LoadingDialog((Context) this);
                    loadingIndicator.show();
                    RetrofitCalls retrofitCalls=new RetrofitCalls();
                    retrofitCalls.forgotPassword(this, prefs.getString("parentemail"));

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.headerback:
                onBackPressed();
                break;
        }

    }

    /**
     * On status 200, the alert text depends on the stored passcode length: a 6-character
     * parentpassword selects four_digit_pin_msg, and any other length selects four1_digit_pin_msg.
     * Any other reply, including null, shows errormessage as a toast. Both paths dismiss the
     * loading dialog first.
     */
    @Override
    public void onForgotPasswordResponse(ForgotPasswordResponseModel forgotPasswordResponseModel, String errormessage) {
        try {
            if (forgotPasswordResponseModel != null && forgotPasswordResponseModel.getStatus_code() == 200) {

                if (loadingIndicator != null) {
                    loadingIndicator.dismiss();
                }
                String pinLen=prefs.getString("parentpassword").length()==6?
                getResources().getString(R.string.four_digit_pin_msg):getResources().getString(R.string.four1_digit_pin_msg);
                showForgotPinAlert(ChangePinAct.this, pinLen);
            } else {
                if (loadingIndicator != null) {
                    loadingIndicator.dismiss();
                }
                Toast.makeText(getApplicationContext(), errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 200 the token is stored with a "Bearer " prefix, so data "abc" becomes "Bearer
     * abc". The dismiss after the try runs on every path, including when a null response throws.
     */
    @Override
    public void onServerResponse(ServerResponse serverResponse) {
        try {
            if (serverResponse.getStatusCode() == 200) {
                prefs.putString("parentauthtoken", "Bearer "+serverResponse.getData());

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingIndicator.dismiss();
    }
    /**
     * On status 200, saves the returned parent details, stores enteredPin as parentpassword and
     * asks for a token using the saved email. Status 500 shows the server's message and any other
     * reply a generic error, both after clearing the entry.
     */
    @Override
    public void onSaveParentResponse(Save_Parent_Response_Model save_parent_response_model) {

        try {
            if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 200) {

                Toast.makeText(getApplicationContext(), save_parent_response_model.getMessage(), Toast.LENGTH_SHORT).show();

                AppUtils.saveParentDetails(save_parent_response_model, this);

                Toast.makeText(getApplicationContext(), save_parent_response_model.getMessage(), Toast.LENGTH_SHORT).show();

                prefs.putLong("parentid", save_parent_response_model.getData().getParentId());
                prefs.putString("parentmobile", save_parent_response_model.getData().getMobileNo());
                prefs.putString("parentemail", save_parent_response_model.getData().getEmailId());
                prefs.putString("parentpassword", enteredPin);
                prefs.putString("parentcountrycode", save_parent_response_model.getData().getCountryCode());
                prefs.putString("subscriptionStatus", save_parent_response_model.getData().getSubscriptionStatus());
                prefs.putString("subscriptionType", save_parent_response_model.getData().getSubscriptionType());

                // Replaces loadingIndicator without showing it; onServerResponse later dismisses
                // whatever this field holds.
                loadingIndicator = new LoadingDialog((Context) ChangePinAct.this);

                if (AppUtils.isNetworkAvailable(ChangePinAct.this)) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.fetchServerResponse(ChangePinAct.this,
                            prefs.getString("parentemail"));
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }

            } else if (save_parent_response_model != null && save_parent_response_model.getStatus_code() == 500) {

                clearPinBoxes();

                Toast.makeText(getApplicationContext(), save_parent_response_model.getMessage(), Toast.LENGTH_SHORT).show();
            } else {

                clearPinBoxes();

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
