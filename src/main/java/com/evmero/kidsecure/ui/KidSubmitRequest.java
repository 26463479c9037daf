/*
 * Lets a child type or dictate a free-text request and send it to the server with the child and
 * parent ids. onCreate wires the views, reads the fromService extra and adds a text watcher that
 * keeps a length counter up to date. A submit click checks that there is text, a feature flag and
 * the network, then shows a LoadingDialog and hands a SubmitaRequestModel to RetrofitCalls;
 * onSubmitRequest, the SubmitRequestListener callback, reports the outcome and dismisses that
 * dialog. The mic click asks for RECORD_AUDIO when needed and, once it is granted, starts speech
 * recognition, whose result onActivityResult writes into the field.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Submit_Request_Response_Model;
import com.evmero.kidsecure.model.SubmitaRequestModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import app.analytics.AnalyticsLogger;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.evmero.kidsecure.listeners.SubmitRequestListener;

import java.util.ArrayList;
import java.util.Locale;

public class KidSubmitRequest extends AppCompatActivity implements View.OnClickListener, SubmitRequestListener {

    public TextInputEditText requestInput;
    public MaterialButton submitButton;
    public PreferenceStore prefs;
    /**
     * Created anew on each accepted submit in onClick and dismissed either there (no network) or
     * in onSubmitRequest, so it is null until the first submit.
     */
    public LoadingDialog progressDialog;
    public TextView tvCharacterCount;
    /**
     * Read once in onCreate; it decides whether back closes this screen or opens HomeActivity.
     */
    public boolean fromService;

    public ShapeableImageView titlespeechToTextMicImageView;
    public ImageView buttonBack;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submitrequest_layout);
        AppUtils.applyStatusBarColor(this);
        prefs = PreferenceStore.init(this);

        Fade transition = new Fade();
        transition.setDuration(500L);
        getWindow().setEnterTransition(transition);
        getWindow().setAllowEnterTransitionOverlap(false);

        // Defaults to false when the launching intent carries no such extra.
        fromService = getIntent().getBooleanExtra("fromService", false);

        requestInput = findViewById(R.id.etrequest);
        submitButton = findViewById(R.id.submitButton);
        ImageView imgSubmit = findViewById(R.id.loading_anim);
        tvCharacterCount = findViewById(R.id.tvtextcount);

        // Runs only when launched with fromService; if the packageName extra names no installed
        // package, the NameNotFoundException is printed and the screen carries on.
        if (fromService) {
            // The label of the calling app is looked up but not used
            try {
                PackageManager packageManager = getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(getIntent().getStringExtra("packageName"), PackageManager.GET_META_DATA);
                String appName = String.valueOf(packageManager.getApplicationLabel(appInfo));

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        titlespeechToTextMicImageView = findViewById(R.id.titlespeechToTextMicImageView);
        buttonBack = findViewById(R.id.button_back);
        submitButton.setOnClickListener(this);
        titlespeechToTextMicImageView.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        requestInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s, so the value includes any change made
                // by the setText below.
                String textData = requestInput.getText().toString();

                // When the text begins with a space, every space is removed, not only the leading
                // one: " hi there" becomes "hithere". The setText triggers this watcher again, and
                // that second pass sees no leading space, so it stops there.
                if (textData.startsWith(" ")) {
                    textData = textData.replaceAll(" ", "");
                    requestInput.setText(textData);
                }

                // Shows the current length over 160, e.g. "12/160"; this line only reports the
                // length and does not cut the text.
                tvCharacterCount.setText(requestInput.getText().toString().length() + "/160");
            }
        });
    }

    /**
     * Starts free-form recognition in the device locale with request code 333, whose result
     * onActivityResult puts into the field unchanged. If no app handles the recognition intent, a
     * toast is shown instead.
     */
    public final void launchVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "speech_prompt");
        try {
            startActivityForResult(intent, 333);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this,
                    "speech_not_supported",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onSubmitRequest(Submit_Request_Response_Model response) {
        // Success needs both a non-null response and status code 200; only then is the field
        // cleared and an analytics event logged, using the same string as event name and value.
        // Any other outcome shows the generic server error.
        if (response!=null && response.getStatus_code()==200){
            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();

            AnalyticsLogger.logEvent(this,getResources().getString(R.string.using_submita_request), getResources().getString(R.string.using_submita_request));

            requestInput.setText("");
        }else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches so the loading dialog always closes once a response arrives.
        progressDialog.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                              String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from the mic click in onClick; a denial or an empty result array in either
        // case does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchVoiceInput();
                }
                break;
            // Builds the same recognizer intent as launchVoiceInput but with request code 444, so
            // onActivityResult capitalizes the recognized text.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                            "speech_prompt");
                    try {
                        startActivityForResult(intent, 444);
                    } catch (ActivityNotFoundException a) {
                        Toast.makeText(this,
                                "speech_not_supported",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }



    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Puts the recognised speech into the request field.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case takes the first entry of EXTRA_RESULTS, the recognizer's best match, and moves
        // the cursor to the end of the new text; a cancelled recognition or null data leaves the
        // field as it was.
        switch (requestCode) {
            case 333: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    requestInput.setText(result.get(0));
                    requestInput.setSelection(requestInput.length());
                }
                break;
            }
            case 444: {
                if (resultCode == RESULT_OK && data!=null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The only difference from case 333: the text passes through
                    // AppUtils.capitalize before it is shown.
                    requestInput.setText(AppUtils.capitalize(result.get(0)));
                    requestInput.setSelection(requestInput.length());

                }
                break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Opened from a service, back just closes this screen; otherwise HomeActivity is started
        // with a scene transition and this activity is not finished here.
        if (fromService) {
            finish();
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i, options.toBundle());
        }

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.submitButton:
                // Whitespace-only text counts as empty, yet the description sent below is the
                // untrimmed text.
                if (!requestInput.getText().toString().trim().isEmpty()) {
                    // Without the "submit.key" feature the request is not sent; the subscription
                    // screen opens instead, with an extra naming this screen as the source.
                    if (AppUtils.isFeatureEnabled(this, "submit.key")) {
                        progressDialog = new LoadingDialog(this);
                        progressDialog.show();

                        SubmitaRequestModel model = new SubmitaRequestModel();
                        // The stored ids are longs and are sent as their decimal strings; the
                        // title is always sent empty.
                        model.setKid_id(String.valueOf(PreferenceStore.getLong("kidid")));
                        model.setParent_id(String.valueOf(PreferenceStore.getLong("parentid")));
                        model.setTitle("");
                        model.setDescription(requestInput.getText().toString());
                        // The dialog is already showing at this point, so the offline branch has
                        // to dismiss it itself.
                        if (AppUtils.isNetworkConnected(this)){
                            new RetrofitCalls().submitRequest(this, prefs, model);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                        Intent intent = new Intent(this, Subscription_PopAct.class);
                        intent.putExtra("ScreenSubscription", "submitarequest");

                        startActivity(intent, options.toBundle());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.pleaseenterfeedbacktext, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.titlespeechToTextMicImageView:
                // Both branches ask with request code 1 and differ only in the extra toast shown
                // when Android suggests a rationale; a grant then arrives in
                // onRequestPermissionsResult, which starts voice input.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        Toast.makeText(this, "Please grant permissions to record audio", Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},1);
                    }
                }else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED)
                    {
                        launchVoiceInput();

                    }


                }

                break;

        }
    }
}
