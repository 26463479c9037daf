/*
 * Lets a parent register through Google Sign-In, or opens the email signup or parent access
 * screens. The Google path runs in this order. A click signs out and starts the sign-in screen as
 * request 1000. The result opens the PIN screen as request 1, and the returned PIN starts
 * SaveParentTask. That task downloads the account photo, Base64-encodes it and sends a
 * registration model through saveParent. onSaveParentResponse stores the parent details and asks
 * for a token, which onServerResponse stores before opening the success screen. googleAccount,
 * pin, profileImageUri, profileImageBase64 and progressHelper carry state between these steps.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ParentNewSignInActivity extends AppCompatActivity implements View.OnClickListener, TokenResponseListener, SaveParentListener {
    public Dialog dialog;
    /**
     * Set from the sign-in result and read by SaveParentTask; while it is null, onPostExecute
     * sends no registration.
     */
    public GoogleSignInAccount googleAccount;
    public LoadingDialog progressHelper;
    public PreferenceStore prefs;
    public Uri profileImageUri;
    public TextView signUpEmailText;
    public TextView signUpGoogleText;
    public GoogleSignInClient signInClient;
    /**
     * Written on the background thread in doInBackground and read afterwards in onPostExecute on
     * the main thread.
     */
    public String profileImageBase64;
    /**
     * Stays empty until the PIN screen returns. It is then sent as the registration password and
     * stored as parentpassword.
     */
    public String pin = "";
    public TextView parentAccessText;

    @Override
    public final void onServerResponse(ServerResponse serverResponse) {
        try {
            // Only status 200 stores a token and moves on; any other status shows the server
            // message as a toast.
            if (serverResponse != null && serverResponse.getStatusCode().intValue() == 200) {
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.created_profile), getResources().getString(R.string.created_profile));
                // The token is stored with the "Bearer " prefix already added.
                // PaymentHistoryActivity passes this stored string unchanged to getPaymentHistory.
                this.prefs.putString("parentauthtoken", "Bearer " + serverResponse.getData());
                ActivityOptions activityOptionsMakeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(new Intent(this, VerificationSuccessActivity.class), activityOptionsMakeSceneTransitionAnimation.toBundle());
            } else {
                Toast.makeText(getApplicationContext(), serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void showMessageDialog(String str) {
        try {
            Dialog dialog = new Dialog(this);
            this.dialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setContentView(R.layout.mobileexit);
            this.dialog.setCanceledOnTouchOutside(true);
            Button button = this.dialog.findViewById(R.id.btn_accept);
            ((TextView) this.dialog.findViewById(R.id.titleTextView)).setText(str);
            button.setOnClickListener(new DialogDismissListener(this.dialog));
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request 1000 returns the Google sign-in result, request 1 returns the entered PIN.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1000 is the request code used when the Google sign-in screen is started from onClick.
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> signInResult = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // If sign-in failed, this first getResult throws ApiException, so the PIN screen
                // is skipped and the error is only printed.
                signInResult.getResult(ApiException.class);
                try {
                    this.googleAccount = signInResult.getResult(ApiException.class);
                    this.progressHelper.dismiss();
                    Intent pinIntent = new Intent(this, ParentAccessPinActivity.class);
                    // Both inner branches open the PIN screen the same way, with ScreenFrom set to
                    // googleSignup.
                    pinIntent.putExtra("ScreenFrom", "googleSignup");
                    startActivityForResult(pinIntent, 1);
                } catch (ApiException e) {
                    this.progressHelper.dismiss();
                    Intent pinIntent = new Intent(this, ParentAccessPinActivity.class);
                    pinIntent.putExtra("ScreenFrom", "googleSignup");
                    startActivityForResult(pinIntent, 1);
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
            this.progressHelper.dismiss();
        } else if (requestCode == 1 && intent != null) {
            this.pin = intent.getStringExtra("pin");
            this.progressHelper = new LoadingDialog((Context) this);
            // Running on THREAD_POOL_EXECUTOR lets the photo download run alongside other
            // AsyncTasks instead of waiting in the default serial queue.
            new SaveParentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        this.progressHelper.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.parentAccessTextView:
                // With no profileKidName stored, this opens ParentAccessActivity; otherwise it
                // opens the PIN screen.
                Intent accessIntent = this.prefs.getString("profileKidName").isEmpty() ? new Intent(this, ParentAccessActivity.class) : new Intent(this, ParentAccessPinActivity.class);
                ActivityOptions accessOptions = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(accessIntent, accessOptions.toBundle());
                break;
            case R.id.textSignUpwithEmail:
                Intent signupIntent = new Intent(this, ParentSignupActivity.class);
                ActivityOptions signupOptions = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(signupIntent, signupOptions.toBundle());
                break;
            case R.id.textSignUpwithGoogle:
                this.progressHelper.show();
                // Signing out first makes Google Sign-In show the account chooser again instead of
                // reusing the last chosen account.
                this.signInClient.signOut();
                startActivityForResult(this.signInClient.getSignInIntent(), 1000);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parent_signin);
        // requestEmail is needed so that googleAccount.getEmail supplies the EmailId sent in the
        // registration.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        this.signInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        this.parentAccessText = findViewById(R.id.parentAccessTextView);
        this.signUpEmailText = findViewById(R.id.textSignUpwithEmail);
        this.signUpGoogleText = findViewById(R.id.textSignUpwithGoogle);
        this.prefs = PreferenceStore.getInstance(getApplicationContext());
        this.progressHelper = new LoadingDialog((Context) this);
        this.signUpGoogleText.setOnClickListener(this);
        this.signUpEmailText.setOnClickListener(this);
        this.parentAccessText.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LoadingDialog loadingDialog = this.progressHelper;
        // This closes any loader left showing when the user comes back from the sign-in or signup
        // screens.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onSaveParentResponse(Save_Parent_Response_Model save_Parent_Response_Model) {
        try {
            // Status 200 stores the details, 201 shows the server message in a dialog, and
            // anything else, including a null response, shows the generic server error toast.
            if (save_Parent_Response_Model != null && save_Parent_Response_Model.getStatus_code().intValue() == 200) {
                AppUtils.saveParentDetails(save_Parent_Response_Model, this);
                Toast.makeText(getApplicationContext(), save_Parent_Response_Model.getMessage(), Toast.LENGTH_SHORT).show();
                // The parent id is read as an int and widened to long; PaymentHistoryActivity
                // reads it back with getLong.
                this.prefs.putLong("parentid", save_Parent_Response_Model.getData().getParentId().intValue());
                this.prefs.putString("parentemail", save_Parent_Response_Model.getData().getEmailId());
                this.prefs.putString("parentpassword", this.pin);
                this.prefs.putString("parentmobile", save_Parent_Response_Model.getData().getMobileNo());
                this.prefs.putString("parentcountrycode", save_Parent_Response_Model.getData().getCountryCode());
                if (AppUtils.isNetworkAvailable(this)) {
                    // The activity is passed as the TokenResponseListener, and onServerResponse is
                    // that listener's callback.
                    new RetrofitCalls().fetchServerResponse(this, this.prefs.getString("parentemail"));
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }
            } else if (save_Parent_Response_Model != null && save_Parent_Response_Model.getStatus_code().intValue() == 201) {
                showMessageDialog(save_Parent_Response_Model.getMessage());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader is dismissed after every branch, including after a caught exception.
        this.progressHelper.dismiss();
    }

    /**
     * onPreExecute copies the account photo URL on the main thread, and doInBackground turns it
     * into profileImageBase64. onPostExecute then builds and sends the registration model.
     */
    public final class SaveParentTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            Uri uri = ParentNewSignInActivity.this.profileImageUri;
            if (uri != null) {
                Bitmap bitmap = null;
                try {
                    // A failed connection or read leaves bitmap null, so no image string is
                    // produced.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(String.valueOf(uri)).openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    bitmap = BitmapFactory.decodeStream(httpURLConnection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String base64String = null;
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 80; Base64.DEFAULT wraps the output into lines of 76
                    // characters.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    base64String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                }
                // This is assigned even when null, which clears any image string from an earlier
                // run.
                ParentNewSignInActivity.this.profileImageBase64 = base64String;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Without a Google account, the download in doInBackground still ran, but nothing is
            // sent.
            if (ParentNewSignInActivity.this.googleAccount != null) {
                String str = ParentNewSignInActivity.this.googleAccount.getEmail();
                ParentNewSignInActivity parentNewSignInActivity = ParentNewSignInActivity.this;
                parentNewSignInActivity.profileImageUri = parentNewSignInActivity.googleAccount.getPhotoUrl();
                Save_Parent_Model save_Parent_Model = new Save_Parent_Model();
                // Manufacturer and device are joined with no separator; for example, manufacturer
                // X and device Y give the name XY.
                save_Parent_Model.setName(Build.MANUFACTURER + Build.DEVICE);
                save_Parent_Model.setEmailId(str);
                save_Parent_Model.setFcmId(ParentNewSignInActivity.this.prefs.getString("fcm_id"));
                save_Parent_Model.setPassword(ParentNewSignInActivity.this.pin);
                save_Parent_Model.setDeviceUniqueId(ParentNewSignInActivity.this.prefs.getString("imei"));
                // Mobile fields stay empty, with the mobile marked unverified and the email marked
                // verified.
                save_Parent_Model.setCountryCode("");
                save_Parent_Model.setMobileVerification("false");
                save_Parent_Model.setEmailVerification("true");
                save_Parent_Model.setMobileNo("");
                save_Parent_Model.setAppversionId("1.0.24.1");
                // The image is attached whenever a photo URL exists, even if the download failed
                // and profileImageBase64 is null.
                if (ParentNewSignInActivity.this.profileImageUri != null) {
                    save_Parent_Model.setProfileImage(ParentNewSignInActivity.this.profileImageBase64);
                }
                if (AppUtils.isNetworkAvailable(ParentNewSignInActivity.this)) {
                    // The activity is passed as the SaveParentListener, and onSaveParentResponse
                    // is that listener's callback.
                    new RetrofitCalls().saveParent(ParentNewSignInActivity.this, save_Parent_Model);
                } else {
                    Toast.makeText(ParentNewSignInActivity.this.getApplicationContext(), ParentNewSignInActivity.this.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (ParentNewSignInActivity.this.googleAccount != null) {
                ParentNewSignInActivity.this.profileImageUri = ParentNewSignInActivity.this.googleAccount.getPhotoUrl();
            }
        }
    }
}
