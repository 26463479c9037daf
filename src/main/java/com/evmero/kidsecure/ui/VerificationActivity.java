/*
 * Collects a four-digit one-time code across four single-character fields, sends it for checking
 * and allows a limited number of resends. onCreate reads the target address, the verification type
 * and a follow-up flag from the intent extras. It then wires text watchers, delete-key listeners
 * and touch listeners that move focus between the fields so they behave like one code box. The
 * continue button joins the digits and calls RetrofitCalls.verifyOtp; the result is handled in the
 * listener callbacks this activity implements. A 200 reply stores "emailveristatus" as true in
 * PreferenceStore and closes the screen, while a 500 reply clears the fields for another try.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Send_Otp_Email_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.model.VerifyOtp_Request;
import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.ParentLoginService;

import com.evmero.kidsecure.listeners.FragmentTransitionHelper;
import com.evmero.kidsecure.listeners.OtpResponseListener;
import com.evmero.kidsecure.listeners.OtpVerifyListener;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class VerificationActivity extends AppCompatActivity implements View.OnClickListener,
        OtpVerifyListener,
        OtpResponseListener, FragmentTransitionHelper {

    public TextView verificationDescView, emailOrMobileView, resendButton,
            resendCounterView, timerView, toolbarTitleView, skipView;
    public Button continueButton;
    public TextInputEditText firstOtpField, secondOtpField, thirdOtpField, fourthOtpField;
    /**
     * Set from the "veryStatus" extra. When true, a successful onVerifyOtpResponse also starts
     * ParentLoginService before closing.
     */
    public boolean verificationStatus = false;
    public ImageView backButton;
    /**
     * The address the code was sent to, read from "emailIdORmobileNo". It goes into both the
     * verify request and the resend request.
     */
    public String emailOrMobile;
    public PreferenceStore prefManager;
    /**
     * Passed unchanged to RetrofitCalls.verifyOtp; it is null when the extra is missing.
     */
    public String verificationType;
    /**
     * Counts the resend taps accepted so far. Only the values 0, 1 and 2 allow another send, so at
     * most three resends happen per activity instance.
     */
    public int resendCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // These defaults remain when the extras bundle is missing.
        String verficationFrom = "";
        String verficationFromEmailorMob = "";

        int color = getResources().getColor(R.color.verifycolor);
        Window window = getWindow();
        window.setStatusBarColor(color);
        firstOtpField = findViewById(R.id.otpZero);
        secondOtpField = findViewById(R.id.otpOne);
        thirdOtpField = findViewById(R.id.otpTwo);
        fourthOtpField = findViewById(R.id.otpThree);
        verificationDescView = findViewById(R.id.verificationDescTextView);
        emailOrMobileView = findViewById(R.id.emailOrMobileTextView);
        timerView = findViewById(R.id.timer_count);
        backButton = findViewById(R.id.button_back);
        toolbarTitleView = findViewById(R.id.title_tool);
        skipView = findViewById(R.id.skip);
        resendButton = findViewById(R.id.resendotp);
        resendCounterView = findViewById(R.id.resendotpcounter);
        continueButton = findViewById(R.id.continueButton);
        prefManager = PreferenceStore.getInstance(this);

        toolbarTitleView.setText(getResources().getString(R.string.verifyemailid));

        // bundle is null when the intent carries no extras. The NullPointerException from the
        // first getString is then caught, which leaves the empty defaults above, a null address
        // and type, and verificationStatus false.
        final Bundle bundle = getIntent().getExtras();

        try {
            verficationFrom = bundle.getString("verficationFrom", "");
            verficationFromEmailorMob = bundle.getString("verficationFromEmailorMob");
            verificationStatus = bundle.getBoolean("veryStatus");
            verificationType = bundle.getString("verificationType");
            emailOrMobile = bundle.getString("emailIdORmobileNo");
            bundle.getString("countrycode");
        } catch (Exception e) {

        }
        // Fades the screen in over 500 ms without overlapping the previous screen's exit
        // transition.
        Fade slide = new Fade();
        slide.setDuration(500L);
        getWindow().setEnterTransition(slide);
        getWindow().setAllowEnterTransitionOverlap(false);
        verficationFrom.equalsIgnoreCase("Email");

        verificationDescView.setText(getResources().getText(R.string.verificationInfo));
        emailOrMobileView.setText(verficationFromEmailorMob);
        continueButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        skipView.setOnClickListener(this);
        // All four watchers follow one pattern. Two or more characters mean a digit was typed into
        // a filled field, so after 100 ms only the last character is kept, the field is marked
        // selected and focus moves on. For example, "4" followed by a "7" typed at the end gives
        // "47", which becomes "7". One non-blank character only moves focus after the delay, and
        // an empty field does nothing, so deleting or clearing never moves focus.
        firstOtpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                final CharSequence text = s;
                // The last character is the newly typed one only when the cursor was at the end,
                // which the touch listeners below arrange.
                if (text.length() >= 2) {

                    // Deferring keeps setText out of this running callback. When the runnable
                    // runs, the watcher fires again with one character, takes the else branch and
                    // queues a second focus request to the next field.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // keep only the last typed digit
                            firstOtpField.setText(text.toString().substring(text.length() - 1, text.length()));


                            firstOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);

                            secondOtpField.requestFocus();
                        }
                    }, 100);

                } else {
                    if (firstOtpField.getText().toString().trim().length() > 0) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondOtpField.requestFocus();
                                firstOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pattern as the first field, moving focus from the second field to the third.
        secondOtpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                final CharSequence text = s;
                if (text.length() >= 2) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            secondOtpField.setText(text.toString().substring(text.length() - 1, text.length()));
                            secondOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            thirdOtpField.requestFocus();
                        }
                    }, 100);

                } else {
                    if (secondOtpField.getText().toString().trim().length() > 0) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                thirdOtpField.requestFocus();
                                secondOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern, moving focus from the third field to the fourth.
        thirdOtpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                final CharSequence text = s;

                if (text.length() >= 2) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            thirdOtpField.setText(text.toString().substring(text.length() - 1, text.length()));
                            thirdOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            fourthOtpField.requestFocus();
                        }
                    }, 100);

                } else {
                    if (thirdOtpField.getText().toString().trim().length() > 0) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fourthOtpField.requestFocus();
                                thirdOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                            }
                        }, 100);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The last field trims itself to its final character and marks itself selected but moves
        // focus nowhere; a single character triggers nothing here.
        fourthOtpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                final CharSequence text = s;

                if (text.length() >= 2) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fourthOtpField.setText(text.toString().substring(text.length() - 1, text.length()));
                            fourthOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                        }
                    }, 100);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Delete pressed on an already empty field sends focus back to the previous field, puts
        // the cursor after its digit and marks this field unselected. Returning false still lets
        // the field handle the key itself.
        fourthOtpField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    if (fourthOtpField.getText().toString().trim().length() == 0) {
                        thirdOtpField.requestFocus();
                        thirdOtpField.setSelection(thirdOtpField.getText().length());
                        fourthOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);

                    }

                }
                return false;
            }
        });

        // Same backward step, from the third field to the second.
        thirdOtpField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    if (thirdOtpField.getText().toString().trim().length() == 0) {
                        secondOtpField.requestFocus();

                        secondOtpField.setSelection(secondOtpField.getText().length());
                        thirdOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);


                    }

                }
                return false;
            }
        });

        // Same backward step, from the second field to the first. The first field has no delete
        // listener because no field comes before it.
        secondOtpField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    if (secondOtpField.getText().toString().trim().length() == 0) {
                        firstOtpField.requestFocus();

                        firstOtpField.setSelection(firstOtpField.getText().length());
                        secondOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);


                    }

                }
                return false;
            }
        });

        // After the touch is handled, the cursor is placed after the field's content, so a newly
        // typed digit lands last and the watcher keeps it. Returning false leaves normal touch
        // handling to the field.
        firstOtpField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstOtpField.post(new Runnable() {
                    @Override
                    public void run() {
                        firstOtpField.setSelection(firstOtpField.getText().length());
                    }
                });

                return false;
            }
        });

        secondOtpField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                secondOtpField.post(new Runnable() {
                    @Override
                    public void run() {
                        secondOtpField.setSelection(secondOtpField.getText().length());
                    }
                });

                return false;
            }
        });

        // The third and fourth fields are also marked selected when touched.
        thirdOtpField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                thirdOtpField.post(new Runnable() {
                    @Override
                    public void run() {
                        thirdOtpField.setSelection(thirdOtpField.getText().length());

                        thirdOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                    }
                });

                return false;
            }
        });

        fourthOtpField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The runnable is queued through the third field, but it runs on the same UI
                // thread and acts only on the fourth field.
                thirdOtpField.post(new Runnable() {
                    @Override
                    public void run() {
                        fourthOtpField.setSelection(fourthOtpField.getText().length());
                        fourthOtpField.setBackgroundResource(R.drawable.verification_round_btn_selected);
                    }
                });

                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system Back button, the back arrow and the skip view all just close this screen.
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.continueButton:
                boolean verifyParams = true;
                // If any of the four fields is empty, a toast is shown and no request is made. The
                // check uses the raw text without trimming.
                if (firstOtpField.getText().toString().isEmpty() || secondOtpField.getText().toString().isEmpty()
                        || thirdOtpField.getText().toString().isEmpty() || fourthOtpField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter verification code", Toast.LENGTH_SHORT).show();
                    verifyParams = false;
                }
                if (verifyParams) {
                    VerifyOtp_Request verifyOtp_request = new VerifyOtp_Request();
                    // Joins the fields in order; for example "1", "2", "3" and "4" give "1234".
                    verifyOtp_request.setOtp(firstOtpField.getText().toString()
                            + secondOtpField.getText().toString()
                            + thirdOtpField.getText().toString()
                            + fourthOtpField.getText().toString());
                    verifyOtp_request.setEmailIdORmobileNo(emailOrMobile);

                    // Without a network only a toast is shown. With one, verifyOtp receives this
                    // activity and nothing here waits for the reply.
                    if (AppUtils.isNetworkAvailable(this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.verifyOtp(this, verifyOtp_request, verificationType);

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                    }

                }


                break;
            case R.id.resendotp:
                // Taps one to three each hide the resend button, show the timer and counter views,
                // request a new code and start a ResendTimer. The fourth and later taps only show
                // the limit message.
                if (resendCount < 3) {
                    timerView.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    resendCounterView.setVisibility(View.VISIBLE);

                    Send_Otp_Email_Request_Model sendOtpRequest = new Send_Otp_Email_Request_Model();

                    // The resend reuses emailOrMobile as the email id, whatever kind of address it
                    // holds.
                    sendOtpRequest.setEmailId(emailOrMobile);

                    if (AppUtils.isNetworkAvailable(this)) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.sendOtpEmail(this, sendOtpRequest, emailOrMobile);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                    }
                    // The count and timer advance even when no request went out because there was
                    // no network, so an offline tap still uses up one of the three resends.
                    resendCount = resendCount + 1;
                    ResendTimer timer = new ResendTimer(this);
                    timer.start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.exceedmsg, Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.button_back:
            // The back arrow and skip share one path, which closes the screen.
            case R.id.skip:
                onBackPressed();
                break;

        }
    }


    @Override
    public void onSendOtpEmailResponse(Send_Otp_Email_Response_Model send_otp_email_response, String verificationType, String emailId) {
        // Only a 200 status shows the server's message; a null response or any other status passes
        // silently.
        if (send_otp_email_response != null && (send_otp_email_response.getStatus_code() == 200)) {
            Toast.makeText(getApplicationContext(), send_otp_email_response.getMessage(), Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public void onVerifyOtpResponse(Verify_Otp_Response verify_otp_response) {
        try {
            if (verify_otp_response != null && (verify_otp_response.getStatus_code() == 200)) {
                // The flag is written first, so it stays set even if starting the service below
                // fails.
                prefManager.putBoolean("emailveristatus", true);
                Toast.makeText(getApplicationContext(), verify_otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                if (verificationStatus) {
                    try {
                        // Runs only when the caller passed "veryStatus" true. A failure to start
                        // is printed, and the screen still closes.
                        Intent i1 = new Intent(this, ParentLoginService.class);
                        startService(i1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finish();

            } else if (verify_otp_response != null && (verify_otp_response.getStatus_code() == 500)) {
                firstOtpField.setText("");
                secondOtpField.setText("");
                thirdOtpField.setText("");
                fourthOtpField.setText("");
                firstOtpField.requestFocus();
                secondOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                thirdOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                fourthOtpField.setBackgroundResource(R.drawable.verification_round_btn_unselected);
                Toast.makeText(getApplicationContext(), verify_otp_response.getMessage(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // No need to show any message,
            //if any issue execution should gracefully handle.
        }
    }

    @Override
    public void onVerifyOtpResult(Verify_Otp_Response verifyotpresp) {
        // Works like the 200 branch of onVerifyOtpResponse, but it does not start
        // ParentLoginService, handle a 500 status or catch exceptions.
        if (verifyotpresp != null && (verifyotpresp.getStatus_code() == 200)) {
            prefManager.putBoolean("emailveristatus", true);
            Toast.makeText(getApplicationContext(), verifyotpresp.getMessage(), Toast.LENGTH_SHORT).show();

            finish();
        }
    }

}
