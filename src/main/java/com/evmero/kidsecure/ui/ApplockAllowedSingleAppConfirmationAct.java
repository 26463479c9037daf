/*
 * Asks the parent to confirm moving one allowed app back to restricted. onCreate reads the app
 * name, logo, id and package name from intent extras. The yes button sets status 0 for that
 * package in the local table, raises change flags in PreferenceStore and sends a removal request,
 * whose callback reports back through onAllowedToRestrictedResponse. Back, stop and the no, back
 * and okay buttons all clear the "parentscreenmode" flag.
 */
package com.evmero.kidsecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import h9.KidSecureApi;
import h9.RestrictedAppsCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.evmero.kidsecure.listeners.TimeoutListener;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

public class ApplockAllowedSingleAppConfirmationAct extends AppCompatActivity implements View.OnClickListener, TimeoutListener {

    public Button yesButton;
    public Button noButton;
    public TextView appNameView;
    public ConstraintLayout confirmationLayout;
    public ConstraintLayout successLayout;
    public Button okayButton;
    public ImageView appLogoView;

    public DatabaseHelper databaseHelper;

    /**
     * Server-side id of the app kept as text; it becomes "0" when the "appid" extra is missing.
     */
    public String appId;

    public String packageName;

    public PreferenceStore settingsHelper;
    public LoadingDialog loadingDialog;

    public ImageView backImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleallowedappconfirmation);
        Intent intent = getIntent();

        databaseHelper = new DatabaseHelper(this);
        settingsHelper = PreferenceStore.getInstance(this);

        yesButton = findViewById(R.id.btnyes);
        noButton = findViewById(R.id.btnno);

        TextView doYouMoveTextView = findViewById(R.id.tvdoyou);
        successLayout = findViewById(R.id.constappsuccess);
        confirmationLayout = findViewById(R.id.constappconfirmation);
        appLogoView = findViewById(R.id.iv1);
        appNameView = findViewById(R.id.tvappname1);
        backImageView = findViewById(R.id.confirmationbutton_back);
        okayButton = findViewById(R.id.okay);



        // Any exception while reading extras or loading the logo is swallowed, leaving fields that
        // were not reached unset.
        try {
            String appName = intent.getStringExtra("appname");
            appNameView.setText(appName);

            String appLogo = intent.getStringExtra("applogo");
            // Glide is bound to the application context rather than this activity, so the load is
            // not tied to this activity's lifecycle.
            Glide.with(PreferenceStore.appContext).load(appLogo).into(appLogoView);

            int appId = intent.getIntExtra("appid", 0);
            this.appId = String.valueOf(appId);

            packageName = intent.getStringExtra("apppackagename");

            int position = intent.getIntExtra("position", 1);

        } catch (Exception ignored) {
        }

        backImageView.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        okayButton.setOnClickListener(this);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        settingsHelper.putBoolean("parentscreenmode", false);
    }

    /**
     * Clears the flag whenever the screen leaves the foreground, not only on explicit exits.
     */
    @Override
    public final void onStop() {
        super.onStop();
        settingsHelper.putBoolean("parentscreenmode", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Yes: the package is set to status 0 in the local table before the server call is
            // made, so the local change stays even if the request fails.
            case R.id.btnyes:
                Context context = this;
                settingsHelper.putBoolean("restrictedchanged", true);
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                try {
                    databaseHelper.updateIntColumn(0, "allowedblockedapps", "packagename", packageName, "status");
                    settingsHelper.putBoolean("allowedchanged", true);
                    RetrofitCalls call = new RetrofitCalls();
                    long kidID = settingsHelper.getLong("kidid");
                    String selectedAppId = this.appId;
                    String parentId = String.valueOf(settingsHelper.getLong("parentid"));
                    final PreferenceStore preferences = this.settingsHelper;

                    try {
                        call.allowedToRestrictedListener = this;
                        KidSecureApi kidSecureApi = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                        String authToken = preferences.getString("parentauthtoken");
                        // Arguments are the auth token, kid id, the single app id, the value 1,
                        // the parent id and the platform; the callback wraps the RetrofitCalls
                        // object whose listener is this activity.
                        kidSecureApi.removeKidApps(authToken, kidID, selectedAppId,
                                1, parentId, "android").enqueue(new RestrictedAppsCallback(call));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            // Okay sets the flags and sends the local "searchListener" broadcast, then, having no
            // break, falls through into the no and back cases, which clear the flag again and
            // finish.
            case R.id.okay:
                settingsHelper.putBoolean("allowedchanged", true);
                settingsHelper.putBoolean("parentscreenmode", false);
                Intent intent = new Intent("searchListener");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            case R.id.btnno:
            case R.id.confirmationbutton_back:
                settingsHelper.putBoolean("parentscreenmode", false);
                finish();
        }
    }

    /**
     * Runs when the removal request answers; ApplockConfirmationRunnable is posted to run 10000 ms
     * later on a Handler for the calling thread's looper.
     */
    @Override
    public final void onAllowedToRestrictedResponse() {
        Handler handler = new Handler();
        Runnable dososmth = new ApplockConfirmationRunnable(this);
        handler.postDelayed(dososmth, 10000);

    }
}
