/*
 * Collects a four-digit code typed one digit per box, sends it with the mobile number for
 * verification, and on success records "mobileverifystatus" in preferences and closes. The number,
 * country code and a mode flag arrive as intent extras in onCreate. onCreate formats the number
 * for display, wires the boxes so focus moves forward on typing and back on delete, and starts a
 * countdown. Each request uses a fresh RetrofitCalls whose listener field points back here, so
 * results return through onVerifyOtpResult and onSendOtpMobileResponse. Resends are limited to
 * three per activity instance.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.model.VerifyOtp_Request;
import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.listeners.OtpResponseListener;
import com.evmero.kidsecure.listeners.OtpScreenCallbacks;
import h9.KidSecureApi;
import h9.SendOtpMobileCallback;
import h9.VerifyOtpSecondaryCallback;
import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * Acts both as the click handler for its own views and as the response listener for its requests,
 * so one instance receives the clicks and the server replies.
 */
public class Verification_Mobile_Activity extends AppCompatActivity implements View.OnClickListener, OtpResponseListener, OtpScreenCallbacks {

    //Extras attributes
    public String emailOrMobile;
    /**
     * Both values are read once from the intent extras in onCreate, then reused for display,
     * verification and resend requests.
     */
    public String countryCode;
    //XML objects
    public Button continueButton;
    public TextView resendButton, emailOrMobileView,skipText;
    public ImageView backButton;
    /**
     * Each box is meant to hold one digit, and their texts are joined in this order to form the
     * code that is sent.
     */
    public TextInputEditText otpFirstDigit, otpSecondDigit, otpThirdDigit, otpFourthDigit;
    public TextView timerView, resendCounterView, titleText,verificationDescView;
    public PreferenceStore sessionPrefs;
    /**
     * Counts resend requests made by this instance; it starts at zero each time the activity is
     * created.
     */
    public int resendCount = 0;

    //overrides
    @Override
    public void onBackPressed() {
        // Only finishes this screen; the back arrow and the skip text also reach here through
        // onClick.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Back and skip share one path, so skipping only closes the screen and leaves
        // mobileverifystatus unset.
        switch (view.getId()) {
            case R.id.button_back:
            case R.id.skip:
                onBackPressed();
                break;

            case R.id.continueButton:
                // haserror stays false only when all four boxes contain text; any empty box shows
                // a toast, and no request is made.
                boolean haserror = false;
                if (otpFirstDigit.getText().toString().isEmpty() || otpSecondDigit.getText().toString().isEmpty() ||
                        otpThirdDigit.getText().toString().isEmpty() || otpFourthDigit.getText().toString().isEmpty()) {
                    haserror = true;
                    Toast.makeText(getApplicationContext(), "Please enter verification code", Toast.LENGTH_SHORT).show();
                }

                if (!haserror) {
                    VerifyOtp_Request enterdOtp = new VerifyOtp_Request();
                    // Digits are joined in box order: boxes holding 4, 7, 0 and 2 give the code
                    // "4702".
                    enterdOtp.setOtp(otpFirstDigit.getText().toString() + otpSecondDigit.getText().toString() + otpThirdDigit.getText().toString() + otpFourthDigit.getText().toString());
                    enterdOtp.setEmailIdORmobileNo(emailOrMobile);
                    // With no network only a toast appears, and the entered digits stay in place
                    // for another try.
                    if (AppUtils.isNetworkAvailable(this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        // The result comes back through onVerifyOtpResult on this activity.
                        retrofitCalls.verifyOtpResultListener = this;
                        // A new API proxy is built per request from the shared base client, and
                        // the callback is given the same RetrofitCalls whose listener was just
                        // set.
                        KidSecureApi baseApi = ApiClient.baseApi().create(KidSecureApi.class);
                        baseApi.verify_otp(retrofitCalls.parentaccessName(), enterdOtp, "android")
                                .enqueue(new VerifyOtpSecondaryCallback(retrofitCalls));

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case R.id.resendotp:
                // A false otpsendstatus flag in preferences skips the resend entirely and shows
                // only the exceedmsg toast.
                boolean otpsendstatus = sessionPrefs.getBoolean("otpsendstatus");
                if (otpsendstatus) {
                    // Three resends are allowed: counts 0, 1 and 2 pass, and once resendCount
                    // reaches 3, further taps do nothing and show no message.
                    if (resendCount < 3) {

                        // The timer replaces the resend button until MobileVerificationCountdownTimer ends.
                        timerView.setVisibility(View.VISIBLE);
                        resendButton.setVisibility(View.GONE);
                        resendCounterView.setVisibility(View.VISIBLE);

                        // The request carries the country code and a cleaned copy of the stored
                        // number; here that value is always treated as a phone number, whatever
                        // the mode extra said.
                        Send_Otp_Mobile_Request_Model sendOtpModel = new Send_Otp_Mobile_Request_Model();
                        sendOtpModel.setCountryCode(countryCode);

                        // For +91 the spaces are removed; for other codes the hyphens are removed,
                        // so "555-123-4567" becomes "5551234567".
                        if (countryCode.equalsIgnoreCase("+91")) {
                            sendOtpModel.setMobileNo(emailOrMobile.replaceAll(" ", ""));
                        } else {
                            sendOtpModel.setMobileNo(emailOrMobile.replaceAll("-", ""));
                        }

                        if (AppUtils.isNetworkAvailable(this)) {
                            RetrofitCalls retrofitCalls = new RetrofitCalls();
                            retrofitCalls.sendOtpMobileListener = Verification_Mobile_Activity.this;
                            // The unmodified stored number is passed to the callback alongside the
                            // request.
                            String tempmobile = emailOrMobile;
                            KidSecureApi baseApi = ApiClient.baseApi().create(KidSecureApi.class);
                            baseApi.sendOtpToMoblie(retrofitCalls.parentaccessName(), sendOtpModel, "android")
                                    .enqueue(new SendOtpMobileCallback(retrofitCalls, tempmobile));
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                        }

                        // The count and the countdown advance even when no request went out for
                        // lack of network, so an offline tap still uses up one of the three
                        // resends.
                        resendCount++;
                        // Each resend starts its own countdown instance, bound to this activity.
                        MobileVerificationCountdownTimer countdownThread = new MobileVerificationCountdownTimer(Verification_Mobile_Activity.this);
                        countdownThread.start();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.exceedmsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        AppUtils.applyScreenSettings(this);

        otpFirstDigit = findViewById(R.id.otpZero);
        otpSecondDigit = findViewById(R.id.otpOne);
        otpThirdDigit = findViewById(R.id.otpTwo);
        otpFourthDigit = findViewById(R.id.otpThree);

        verificationDescView = findViewById(R.id.verificationDescTextView);
        emailOrMobileView = findViewById(R.id.emailOrMobileTextView);

        continueButton = findViewById(R.id.continueButton);
        titleText = findViewById(R.id.title_tool);
        backButton = findViewById(R.id.button_back);
        titleText.setText(getResources().getString(R.string.verifymobilenumber));

        resendButton = findViewById(R.id.resendotp);
        resendCounterView = findViewById(R.id.resendotpcounter);
        timerView = findViewById(R.id.timer_count);
        skipText=findViewById(R.id.skip);
        // Preferences supply the otpsendstatus flag read on resend and receive mobileverifystatus
        // after a successful verification.
        sessionPrefs = PreferenceStore.getInstance(this);

        //Get data from previous screen
        Bundle extras = getIntent().getExtras();
        // A 500 ms fade is the enter transition; disabling overlap makes it wait for the previous
        // screen's exit transition to finish instead of starting at once.
        Fade fade = new Fade();
        fade.setDuration(500L);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        // The extras must be present, or the calls below throw NullPointerException; a missing
        // "verficationFrom" reads as empty.
        String tempVerficationFrom = extras.getString("verficationFrom", "");
        extras.getString("verficationFromEmailorMob");
        emailOrMobile = extras.getString("emailIdORmobileNo");
        countryCode = extras.getString("countrycode");

        // Any mode other than "Email", including a missing extra read as empty, selects the mobile
        // description text.
        if (tempVerficationFrom.equalsIgnoreCase("Email")) {
            verificationDescView.setText(getResources().getText(R.string.verificationInfo));
        } else {
            verificationDescView.setText(getResources().getText(R.string.verificationInfo_mobile));
        }

        // The raw number is shown first; the block below replaces it only when enough digits
        // exist, so the raw text remains with fewer digits or if an exception is caught.
        emailOrMobileView.setText(countryCode + " " + emailOrMobile);

        try {
            // For +91 the digits are grouped five plus the rest: "9876543210" shows as "+91 98765
            // 43210". Fewer than five digits keeps the raw text.
            if (countryCode.equalsIgnoreCase("+91")) {

                String cleanedNumber = emailOrMobile.replaceAll("[^\\d]", ""); // Remove non-digit characters

                if (cleanedNumber.length() >= 5) {
                    String formattedNumber = cleanedNumber.substring(0, 5) + " " + cleanedNumber.substring(5);
                    emailOrMobileView.setText(countryCode + " " + formattedNumber);
                }

            } else {
                String cleanedNumber = emailOrMobile.replaceAll("[^\\d]", ""); // Remove non-digit characters
                // Other codes use groups of 3, 3 and the rest, so "5551234567" shows as
                // "555-123-4567"; with 3 to 5 digits only the first hyphen is added, so "12345"
                // becomes "123-45".
                if (cleanedNumber.length() >= 6) {
                    String formattedNumber = cleanedNumber.substring(0, 3) + "-" + cleanedNumber.substring(3, 6) + "-" + cleanedNumber.substring(6);
                    emailOrMobileView.setText(countryCode + " " + formattedNumber);
                } else if (cleanedNumber.length() >= 3) {
                    String formattedNumber = cleanedNumber.substring(0, 3) + "-" + cleanedNumber.substring(3);
                    emailOrMobileView.setText(countryCode + " " + formattedNumber);
                }
            }

        } catch (Exception e) {

        }

        // All four clickable views share onClick, which dispatches on the view id.
        continueButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        skipText.setOnClickListener(this);

        // When typing leaves two or more characters in a box, after 100 ms only the last one is
        // kept (a box holding "3" that receives "8" ends as "8"); the box is then marked selected
        // and focus moves to the next box.
        otpFirstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    final android.os.Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Calling setText here re-enters this watcher with a single character,
                            // which takes the else branch and schedules the same focus move again.
                            otpFirstDigit.setText(s.toString().substring(s.length() - 1, s.length()));
                            otpFirstDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            otpSecondDigit.requestFocus();
                        }
                    }, 100);
                } else {
                    // A single digit also moves focus forward after the same delay; an empty box,
                    // as after a deletion, stays focused so the delete-key handlers can move focus
                    // back.
                    if (otpFirstDigit.getText().toString().trim().length() > 0) {
                        final android.os.Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                otpSecondDigit.requestFocus();
                                otpFirstDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same one-digit handling as the first box, moving focus to the third box.
        otpSecondDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    final android.os.Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            otpSecondDigit.setText(s.toString().substring(s.length() - 1, s.length()));
                            otpSecondDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            otpThirdDigit.requestFocus();
                        }
                    }, 100);
                } else {
                    if (otpSecondDigit.getText().toString().trim().length() > 0) {
                        final android.os.Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                otpThirdDigit.requestFocus();
                                otpSecondDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same one-digit handling again, moving focus to the last box.
        otpThirdDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    final android.os.Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            otpThirdDigit.setText(s.toString().substring(s.length() - 1, s.length()));
                            otpThirdDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            otpFourthDigit.requestFocus();
                        }
                    }, 100);
                } else {
                    if (otpThirdDigit.getText().toString().trim().length() > 0) {
                        final android.os.Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                otpFourthDigit.requestFocus();
                                otpThirdDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The last box trims to one digit in the same way, but has no next box, so focus stays
        // here and there is no single-digit branch.
        otpFourthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s.length() >= 2) {
                    final android.os.Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            otpFourthDigit.setText(s.toString().substring(s.length() - 1, s.length()));
                            otpFourthDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Delete on an already empty box moves focus to the previous box with the caret at its end
        // and marks this box unselected; returning false still lets the box process the key. The
        // first box gets no such handler.
        otpFourthDigit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otpFourthDigit.getText().toString().trim().length() == 0) {
                        otpThirdDigit.requestFocus();
                        otpThirdDigit.setSelection(otpThirdDigit.getText().length());
                        otpFourthDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                    }
                }
                return false;
            }

        });

        otpThirdDigit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otpThirdDigit.getText().toString().trim().length() == 0) {
                        otpSecondDigit.requestFocus();
                        otpSecondDigit.setSelection(otpSecondDigit.getText().length());
                        otpThirdDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                    }
                }
                return false;
            }

        });

        otpSecondDigit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otpSecondDigit.getText().toString().trim().length() == 0) {
                        otpFirstDigit.requestFocus();
                        otpFirstDigit.setSelection(otpFirstDigit.getText().length());
                        otpSecondDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                    }
                }
                return false;
            }

        });

        // The caret move is posted so it runs after the current touch is dispatched, leaving the
        // caret after any digit; returning false keeps the default focus and keyboard behaviour.
        otpFirstDigit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                otpFirstDigit.post(new Runnable() {
                    @Override
                    public void run() {
                        otpFirstDigit.setSelection(otpFirstDigit.getText().length());
                    }
                });
                return false;
            }
        });

        otpSecondDigit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                otpSecondDigit.post(new Runnable() {
                    @Override
                    public void run() {
                        otpSecondDigit.setSelection(otpSecondDigit.getText().length());
                    }
                });
                return false;
            }
        });

        otpThirdDigit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The third and fourth boxes also switch to the selected look on touch, while the
                // first two only move the caret.
                otpThirdDigit.post(new Runnable() {
                    @Override
                    public void run() {
                        otpThirdDigit.setSelection(otpThirdDigit.getText().length());
                        otpThirdDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                    }
                });

                return false;

            }
        });

        otpFourthDigit.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {
                otpThirdDigit.post(new Runnable() {
                    @Override
                    public void run() {
                        otpFourthDigit.setSelection(otpFourthDigit.getText().length());
                        otpFourthDigit.setBackgroundResource(R.drawable.verification_round_btn_selected);
                    }
                });

                return false;
            }
        });
        // The screen opens in the same waiting state that a resend produces, with its own
        // countdown already started.
        timerView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        resendCounterView.setVisibility(View.VISIBLE);

        MobileVerificationCountdownTimer countdownThread = new MobileVerificationCountdownTimer(Verification_Mobile_Activity.this);
        countdownThread.start();

    }

    @Override
    public void onSendOtpMobileResponse(Send_Otp_Mobile_Response_Model responseData, String countryCode, String mobileNo) {
        // Only status 200 shows the server message; other codes, a null response, and any
        // exception while reading it give no feedback. The country code and number parameters are
        // unused.
        if (responseData != null) {
            try {
                switch (responseData.getStatus_code()) {

                    case 200:
                        Toast.makeText(getApplicationContext(), responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onVerifyOtpResult(Verify_Otp_Response response) {
        // Status 200 records the verification in preferences before finishing; 500 clears all four
        // boxes and refocuses the first for a new attempt; any other code leaves the screen
        // unchanged. Exceptions are swallowed.
        try {
            if (response != null) {
                //If the response comes with code 200 then its success.
                if (response.getStatus_code() == 200) {
                    Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    sessionPrefs.putBoolean("mobileverifystatus", true);
                    finish();
                } else if (response.getStatus_code() == 500) {
                    otpFirstDigit.setText("");
                    otpSecondDigit.setText("");
                    otpThirdDigit.setText("");
                    otpFourthDigit.setText("");
                    otpFirstDigit.requestFocus();

                    // Only boxes two to four return to the unselected look; the first keeps its
                    // current background while it regains focus.
                    otpSecondDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                    otpThirdDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                    otpFourthDigit.setBackgroundResource(R.drawable.verification_round_btn_unselected);

                    Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
        }
    }
}
