/*
 * Runs the parent sign-up screen. The parent either types an email and PIN, or signs in with
 * Google and then picks a PIN on a separate screen, and either way a Save_Parent_Model is sent
 * through RetrofitCalls.saveParent. Answers come back through the listener methods this activity
 * implements, so each network step starts the next: a good save stores the parent's data in
 * PreferenceStore and looks the parent up by email, and that answer reports an existing user,
 * opens the PIN screen, or stores a bearer token and opens the success screen. The shared loader
 * field is shown before requests and dismissed in the callbacks that answer them.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.transition.Fade;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.CountryCodesModel;
import com.evmero.kidsecure.model.GetuserData;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import com.evmero.kidsecure.ui.OpenAppSettingsClickListener;
import com.evmero.kidsecure.ui.ParentAccessActivity;

import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.OtpScreenCallbacks;
import com.evmero.kidsecure.listeners.FragmentTransitionHelper;
import com.evmero.kidsecure.listeners.ParentSaveListener;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click handler for its own views and as the listener RetrofitCalls reports back to,
 * which is why every request here passes ParentSignupActivity.this.
 */
public class ParentSignupActivity extends AppCompatActivity implements View.OnClickListener, TokenResponseListener, FragmentTransitionHelper, OtpScreenCallbacks, SaveParentListener, ParentSaveListener {

    /**
     * Set when Google sign-in returns an account; ProfileImageTask reads its photo URL and email,
     * and builds no save request while it is null.
     */
    public GoogleSignInAccount googleAccount;

    /**
     * Static list filled in onCreate from the country asset and scanned there to match the network
     * country; being static, it outlives any one instance of this activity.
     */
    public static ArrayList<CountryCodesModel> countryCodes = new ArrayList<>();
    public TextView verifyEmailText;
    /**
     * Holds the pin returned by the PIN screen for request codes 1 and 1999; it starts empty and
     * is what onSaveParentResponse stores as the parent password.
     */
    public String pin = "";
    public Button continueButton;
    public TextInputEditText emailEdit;
    public TextInputEditText passwordEdit;
    /**
     * Reused for each navigation started from clicks and OTP answers, so it only holds the latest
     * Intent.
     */
    public Intent navIntent;
    public TextView parentAccessText;
    /**
     * Several paths replace this with a new LoadingDialog before showing it, so the dismiss calls
     * in the callbacks act on whichever instance was assigned last.
     */
    public LoadingDialog loader;
    public ConstraintLayout googleLayout;
    public PreferenceStore prefs;
    /**
     * Address last accepted by the verify-email branch; both verification screens receive it as an
     * extra.
     */
    public String email = "";
    public Dialog mobileExitDialog;
    public GoogleSignInClient googleClient;
    public ImageView backButton;
    /**
     * Photo address and its Base64 JPEG text, written by ProfileImageTask's phases and read in its
     * onPostExecute.
     */
    public Uri profileImageUri;
    public String profileImage;

    /**
     * Reads the whole country asset into a buffer sized by available(), decodes it as UTF-8,
     * checks it parses as a JSON array and converts that array to CountryCodesModel objects with
     * Gson. An IOException or JSONException is printed and the empty list created first is
     * returned, so those failures never give null.
     */
    public static ArrayList<CountryCodesModel> loadCountryCodes(Context context) {
        ArrayList<CountryCodesModel> countryCodesList = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open("country.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONArray countryCodesArray = new JSONArray(json);
            // The anonymous TypeToken subclass keeps the generic List<CountryCodesModel> type,
            // which Gson needs to build model objects instead of plain maps.
            Type listType = new TypeToken<List<CountryCodesModel>>() {
            }.getType();
            countryCodesList = new Gson().fromJson(countryCodesArray.toString(), listType);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return countryCodesList;
    }


    /**
     * Dispatches clicks by view id for the views registered in onCreate; the continue and
     * verify-email branches check input and start requests whose answers arrive in the listener
     * callbacks further down.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        Toast toast;
        switch (view.getId()) {
            case R.id.continueButton:
                boolean isCorrectInformations = false;
                // requireNonNull throws if getText returns null; the trimmed values are only used
                // for checking, while the model below reads the field text as typed.
                String emailId = Objects.requireNonNull(emailEdit.getText()).toString().trim();
                String password = Objects.requireNonNull(passwordEdit.getText()).toString().trim();
                if (emailId.isEmpty()) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT);
                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_mail), Toast.LENGTH_SHORT);
                } else if (password.isEmpty()) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_empty), Toast.LENGTH_SHORT);
                } else if (password.length() < 4 || (password.length() > 4 && password.length() != 6)) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_password), Toast.LENGTH_SHORT);
                } else {
                    isCorrectInformations = true;
                    toast = null;
                }
                // When input is valid but a permission is missing, checkPermissions starts the
                // request and no save and no toast follow, since toast is null here; the parent
                // must press continue again.
                if (isCorrectInformations && checkPermissions()) {
                    loader = new LoadingDialog(this);
                    loader.show();
                    Save_Parent_Model save_parent_model = new Save_Parent_Model();
                    // Maker and device code are joined with no separator, so maker A and device b
                    // give the name Ab.
                    save_parent_model.setName(Build.MANUFACTURER +
                            Build.DEVICE);
                    save_parent_model.setEmailId(emailEdit.getText().toString());
                    save_parent_model.setFcmId(prefs.getString("fcm_id"));
                    save_parent_model.setPassword(passwordEdit.getText().toString());
                    save_parent_model.setDeviceUniqueId(prefs.getString("imei"));
                    save_parent_model.setCountryCode("");
                    // The flags travel as the text true or false, read from preferences that
                    // onCreate set to false.
                    save_parent_model.setMobileVerification(String.valueOf(prefs.getBoolean("mobileverifystatus")));
                    save_parent_model.setEmailVerification(String.valueOf(prefs.getBoolean("emailveristatus")));
                    save_parent_model.setMobileNo("");
                    save_parent_model.setAppversionId("1.0.24.1");
                    // The loader is already showing at this point. On the offline branch it is
                    // dismissed and the toast follows.
                    boolean isInternetAvailable = AppUtils.isNetworkAvailable(ParentSignupActivity.this);
                    if (isInternetAvailable) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        // The save is answered in onSaveParentResponse, which dismisses this
                        // loader.
                        retrofitCalls.saveParent(ParentSignupActivity.this, save_parent_model);
                    } else {
                        loader.dismiss();
                        toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else if (toast != null) {
                    toast.show();
                }
                break;

            case R.id.verifyEmailTextView:
                // The address is kept in the email field so that onSendOtpEmailResponse can pass it on to the
                // verification screen.
                email = Objects.requireNonNull(emailEdit.getText()).toString().trim();
                if (email.isEmpty()) {
                    toast = Toast.makeText(this, getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT);
                    toast.show();
                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    toast = Toast.makeText(this, getResources().getString(R.string.invalid_mail), Toast.LENGTH_SHORT);
                    toast.show();
                } else {

                    // This loader is dismissed in onSendOtpEmailResponse once the OTP request answers.
                    loader = new LoadingDialog(this);
                    loader.show();
                    Send_Otp_Email_Request_Model send_otp_email_request_model = new Send_Otp_Email_Request_Model();
                    send_otp_email_request_model.setEmailId(email);
                    boolean isInternetAvailable = AppUtils.isNetworkAvailable(ParentSignupActivity.this);
                    if (isInternetAvailable) {
                        RetrofitCalls retrofitCalls = new RetrofitCalls();
                        retrofitCalls.sendOtpEmail(ParentSignupActivity.this, send_otp_email_request_model, email);
                    } else {
                        loader.dismiss();
                        toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                break;

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.parentAccessTextView:
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                navIntent = new Intent(this, ParentAccessActivity.class);
                // ParentAccessActivity opens with a scene transition built from this activity's
                // window.
                startActivity(navIntent, options.toBundle());
                break;

            // Shows the loader already held in the field, and signing out first makes Google show
            // the account chooser instead of reusing the last account; the result comes back to
            // onActivityResult with request code 1000.
            case R.id.kidsecure_google_lyt:
                Log.e("ypp", "google kidsecure_google_lyt button clicked .....");
                loader.show();
                Log.e("ypp", "google signup button clicked");
                googleClient.signOut();
                startActivityForResult(googleClient.getSignInIntent(), 1000);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_signup_new);
        AppUtils.setupWindow(this);
        prefs = PreferenceStore.getInstance(this);
        Log.e("ypp", "loaded ParentSignupActivity");
        parentAccessText = findViewById(R.id.parentAccessTextView);
        continueButton = findViewById(R.id.continueButton);
        emailEdit = findViewById(R.id.emailEdittext);
        passwordEdit = findViewById(R.id.parentAccessPasswordEdittext);
        TextInputLayout cc = findViewById(R.id.emailTextInputLyt);
        TextInputLayout countrycodelyt = findViewById(R.id.mobileNumberTextInputLyt);
        TextInputLayout pincodelyt = findViewById(R.id.passwordTextInputLyt);
        TextInputLayout textInputLayout_cc = findViewById(R.id.countrycodeTextInputLyt);
        verifyEmailText = findViewById(R.id.verifyEmailTextView);
        backButton = findViewById(R.id.button_back);
        ImageView googleimg = findViewById(R.id.loading_anim);
        googleLayout = findViewById(R.id.kidsecure_google_lyt);

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleClient = GoogleSignIn.getClient(this, googleSignInOptions);

        loader = new LoadingDialog(this);
        GoogleSignIn.getLastSignedInAccount(this);
        final View rootView = findViewById(R.id.progress);

        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailEdit.setSelection(0);
                }
            }
        });
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");

        googleLayout.setOnClickListener(this);
        parentAccessText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        verifyEmailText.setOnClickListener(this);
        // Each creation of the screen resets these flags to false; onResume and the form save
        // later read the email and mobile flags.
        prefs.putBoolean("emailveristatus", false);
        prefs.putBoolean("mobileverifystatus", false);
        prefs.putBoolean("isgetkidapps", false);
        countryCodes = loadCountryCodes(getApplicationContext());

        // This local list shadows the static field and holds display strings, so an entry with
        // code +1 and name United States gives "+1 - United States".
        ArrayList<String> countryCodes = new ArrayList<>();
        ArrayList<CountryCodesModel> countryCodesModels = ParentSignupActivity.loadCountryCodes(this);
        for (int i = 0; i < countryCodesModels.size(); i++) {
            countryCodes.add(countryCodesModels.get(i).getCountryCode() + " - " + countryCodesModels.get(i).getCountryName());
        }

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // userimei holds the network country ISO code in upper case; the loop compares it with
        // each entry's ISO ignoring case and stops at the first match.
        String userimei = tm.getNetworkCountryIso().toUpperCase();
        // These defaults stand when nothing matches; an exception while reading an entry switches
        // them to +91 and india and the scan goes on, so a later match still overrides them.
        String countryCode = "+1";
        String selectedCountry = "United States";
        for (int i = 0; i < ParentSignupActivity.countryCodes.size(); i++) {
            try {
                if (ParentSignupActivity.countryCodes.get(i).getIso().equalsIgnoreCase(userimei)) {
                    countryCode = ParentSignupActivity.countryCodes.get(i).getCountryCode();
                    selectedCountry = ParentSignupActivity.countryCodes.get(i).getCountryName();
                    break;
                }
            } catch (Exception e) {
                countryCode = "+91";
                selectedCountry = "india";
            }
        }
        // Joining and splitting on a comma gives the code and the name, so "+1,United States"
        // becomes {"+1", "United States"}; a name holding a comma would add more parts.
        String[] systemStringarray = (countryCode + "," + selectedCountry).split(",");
        try {
            TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The line number is read only while READ_PHONE_STATE is granted, and a null number
            // skips the length test.
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                String mPhoneNumber = tMgr.getLine1Number();
                // numbers longer than 10 digits are not handled; the failure is only logged below
                if (null != mPhoneNumber && mPhoneNumber.length() > 10) {
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 500 ms fade is the enter transition, and disallowing overlap makes it wait until the
        // previous screen's exit transition has finished.
        Fade fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        // Asks for both permissions on first display if either is missing; the answer arrives in
        // onRequestPermissionsResult with code 5.
        checkPermissions();
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final boolean onSupportNavigateUp() {
        ActivityCompat.finishAfterTransition(this);
        return true;
    }

    /**
     * Runs the default back handling and then finishAfterTransition, the same call
     * onSupportNavigateUp makes.
     */
    public final void onBackPressed() {

        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE))
                        ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Permission Required");
                        builder.setMessage("Permission Required");
                        builder.setPositiveButton("Open Settings", new OpenAppSettingsClickListener(this));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                }
            }
        }
    }

    /**
     * Returns true only when READ_PHONE_STATE and GET_ACCOUNTS are both granted; otherwise it asks
     * for both in one request with code 5 and returns false at once without waiting for the
     * answer.
     */
    public final boolean checkPermissions() {

        int locationPhone = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int locationAccount = ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS);

        if (locationPhone != PackageManager.PERMISSION_GRANTED ||
                locationAccount != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.GET_ACCOUNTS}, 5);
            return false;
        } else
            return true;
    }

    @SuppressLint("SetTextI18n")
    public final void showMobileExitDialog(String message) {
        try {
            mobileExitDialog = new Dialog(this);
            mobileExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mobileExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mobileExitDialog.setContentView(R.layout.mobileexit);
            mobileExitDialog.setCanceledOnTouchOutside(true);
            Button mobileExitYes;
            mobileExitYes = mobileExitDialog.findViewById(R.id.btn_accept);
            TextView titleTxt = mobileExitDialog.findViewById(R.id.titleTextView);
            titleTxt.setText(message);
            mobileExitYes.setOnClickListener(v -> mobileExitDialog.dismiss());

            mobileExitDialog.setCancelable(true);
            mobileExitDialog.setCanceledOnTouchOutside(true);
            mobileExitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveParentResponse(Save_Parent_Response_Model model) {
        try {
            if (model != null && model.getStatus_code() == 200) {
                AppUtils.saveUserData(model, this);
                prefs.putLong("parentid", model.getData().getParentId());
                prefs.putString("parentemail", model.getData().getEmailId());
                // pin is set only when a PIN screen has returned; if none has, this stores the
                // empty starting value.
                prefs.putString("parentpassword", pin);
                prefs.putString("parentmobile", model.getData().getMobileNo());
                prefs.putString("parentcountrycode", model.getData().getCountryCode());
                boolean isInternetAvailable = AppUtils.isNetworkAvailable(ParentSignupActivity.this);
                if (isInternetAvailable) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    // The lookup answers through onUserDataResponse or onServerResponse.
                    retrofitCalls.fetchServerResponse(ParentSignupActivity.this, prefs.getString("parentemail"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else if (model != null && model.getStatus_code() == 201) {
                showMobileExitDialog(model.getMessage());
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.dismiss();
    }

    @Override
    public final void onSendOtpEmailResponse(Send_Otp_Email_Response_Model model, String verificationType, String emailid) {
        try {
            if (model != null && model.getStatus_code() == 200) {
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.verified_mail),
                        getResources().getString(R.string.verified_mail));
                Toast toast = Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ParentSignupActivity.this);
                navIntent = new Intent(ParentSignupActivity.this, VerificationActivity.class);
                navIntent.putExtra("verficationFrom", "Email");
                navIntent.putExtra("verficationFromEmailorMob", email);
                navIntent.putExtra("verificationType", verificationType);
                navIntent.putExtra("emailIdORmobileNo", emailid);
                startActivity(navIntent, options.toBundle());
                loader.dismiss();
            } else if (model != null && model.getStatus_code() == 500) {
                Toast toast = Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
        }
        loader.dismiss();
    }

    @Override
    public final void onSendOtpMobileResponse(Send_Otp_Mobile_Response_Model model, String countryCode, String mobileNo) {
        try {
            if (model != null && model.getStatus_code() == 200) {
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.verified_mobile_number),
                        getResources().getString(R.string.verified_mobile_number));
                Toast toast = Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ParentSignupActivity.this);
                navIntent = new Intent(ParentSignupActivity.this, Verification_Mobile_Activity.class);
                navIntent.putExtra("verficationFrom", "Mobile");
                navIntent.putExtra("verficationFromEmailorMob", email);
                navIntent.putExtra("verificationType", "Mobile");
                navIntent.putExtra("emailIdORmobileNo", mobileNo);
                navIntent.putExtra("countrycode", countryCode);
                startActivity(navIntent, options.toBundle());
            } else if (model != null && model.getStatus_code() == 500) {
                Toast toast = Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
        }
        loader.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on each resume, so the link switches to the verified text in the newblue colour
        // whenever the flag reads true on return to this screen.
        if (prefs.getBoolean("emailveristatus")) {
            verifyEmailText.setText(getResources().getString(R.string.verified_text));
            verifyEmailText.setTextColor(getResources().getColor(R.color.newblue));
        }
    }

    @Override
    public final void onUserDataResponse(GetuserData model) {
        if (model != null) {
            try {
                if (model.getStatus_code() == 200) {

                    Toast toast = Toast.makeText(getApplicationContext(), "User already existed, Please login into app", Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    Intent intentParentAccessPassword = new Intent(ParentSignupActivity.this, ParentAccessPinActivity.class);
                    intentParentAccessPassword.putExtra("ScreenFrom", "parentsignUp");
                    intentParentAccessPassword.putExtra("email", emailEdit.getText().toString());

                    startActivity(intentParentAccessPassword);
                }
            } catch (Exception e) {
            }
        }
        loader.dismiss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            String emailId = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            emailEdit.setText(emailId);
        }
        if (requestCode == 1000) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, so that case lands in the
                // outer catch and only dismisses the loader and prints the error.
                task.getResult(ApiException.class);
                try {
                    GoogleSignInAccount acc = task.getResult(ApiException.class);
                    onGoogleSignInAccount(task.getResult(ApiException.class));
                } catch (ApiException e1) {
                    onGoogleSignInAccount(null);
                }
            } catch (ApiException e) {
                loader.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            // A null result Intent starts nothing and leaves pin unchanged.
            if (data != null) {
                pin = data.getStringExtra("pin");
                loader = new LoadingDialog(this);
                loader.show();
                // The task runs on the shared thread pool; this new loader stays up until
                // onSaveParentResponse or the task's offline branch dismisses it.
                new ProfileImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } else if (requestCode == 1999) {
            if (data != null) {
                pin = data.getStringExtra("pin");
                loader = new LoadingDialog(this);
                loader.show();
                new ProfileImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Dismisses the sign-in loader first; a non-null account is kept in googleAccount and
     * ParentAccessPinActivity opens marked googleSignup with request code 1, whose pin comes back
     * through onActivityResult.
     */
    public final void onGoogleSignInAccount(GoogleSignInAccount account) {
        loader.dismiss();

        if (account != null) {
            googleAccount = account;
            String email = account.getEmail();
            Intent intentParentAccessPassword = new Intent(ParentSignupActivity.this, ParentAccessPinActivity.class);
            intentParentAccessPassword.putExtra("ScreenFrom", "googleSignup");
            intentParentAccessPassword.putExtra("email", email);
            startActivityForResult(intentParentAccessPassword, 1);
        }
    }

    /**
     * Its three phases share activity fields: onPreExecute on the main thread copies the account's
     * photo URL, doInBackground downloads and encodes it off the main thread, and onPostExecute
     * back on the main thread builds and sends the save request.
     */
    public final class ProfileImageTask extends AsyncTask<Void, String, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (googleAccount != null) {
                profileImageUri = googleAccount.getPhotoUrl();
            }
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // With no photo URL, profileImage keeps its earlier value and the save below leaves
            // the image unset.
            if (profileImageUri != null) {
                String profileImageUriStr = String.valueOf(profileImageUri);

                Bitmap bitmap = null;
                try {
                    URL url = new URL(profileImageUriStr);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // A failed connection or read is printed and leaves bitmap null, which sets
                    // profileImage to null below; decodeStream also returns null for data that is
                    // not an image.
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The photo is re-encoded as JPEG at quality 80 and then as Base64 text, and
                    // Base64.DEFAULT puts line breaks into that text.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    byte[] byteArray = stream.toByteArray();
                    profileImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } else {
                    profileImage = null;
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (googleAccount != null) {
                String personEmail = googleAccount.getEmail();
                profileImageUri = googleAccount.getPhotoUrl();
                Save_Parent_Model save_parent_model = new Save_Parent_Model();
                save_parent_model.setName(Build.MANUFACTURER +
                        Build.DEVICE);
                save_parent_model.setEmailId(personEmail);
                save_parent_model.setFcmId(prefs.getString("fcm_id"));
                save_parent_model.setPassword(pin);
                save_parent_model.setDeviceUniqueId(prefs.getString("imei"));
                save_parent_model.setCountryCode("");
                // Email is sent as verified and mobile as unverified outright, where the form path
                // reads both flags from preferences.
                save_parent_model.setMobileVerification("false");
                save_parent_model.setEmailVerification("true");
                save_parent_model.setMobileNo("");
                save_parent_model.setAppversionId("1.0.24.1");
                // profileImage can still be null here when the download failed; it is attached
                // only when a photo URL exists.
                if (profileImageUri != null)
                    save_parent_model.setProfileImage(profileImage);
                boolean isInternetAvailable = AppUtils.isNetworkAvailable(ParentSignupActivity.this);
                if (isInternetAvailable) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.saveParent(ParentSignupActivity.this, save_parent_model);
                } else {
                    loader.dismiss();
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    @Override
    public final void onServerResponse(ServerResponse model) {
        try {
            if (model != null && model.getStatusCode() == 200) {
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.created_profile),
                        getResources().getString(R.string.created_profile));
                prefs.putString("parentauthtoken", "Bearer " + model.getData());
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ParentSignupActivity.this);
                Intent intentGetVerifySuccess = new Intent(ParentSignupActivity.this, VerificationSuccessActivity.class);
                startActivity(intentGetVerifySuccess, options.toBundle());
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.dismiss();
    }
}
