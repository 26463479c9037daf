package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.listeners.FenceFetchListener;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import h9.KidSecureApi;
import h9.RestrictedToAllowedCallback;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

/**
 * Mirror of ApplockAllowedSingleAppConfirmationAct: confirms moving one restricted app to Allowed.
 * On yes it sets the app's status column to 1 in the local table and sends restrictedToAllowedNew
 * with flag 1 (as GeofenceAppsAdapter does for the same move) to the server; the reply swaps the confirmation for the success panel.
 */
public class ApplockSingleAppConfirmationAct extends AppCompatActivity implements View.OnClickListener, FenceFetchListener {

    public Button yesButton;
    public Button noButton;
    public TextView appNameView;
    public ConstraintLayout confirmationLayout;
    public ConstraintLayout successLayout;
    public Button okayButton;
    public ImageView appLogoView;
    public ImageView backImageView;

    public DatabaseHelper databaseHelper;
    public String appId;
    public String packageName;
    public PreferenceStore settingsHelper;
    public LoadingDialog loadingDialog;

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
        doYouMoveTextView.setText(getResources().getString(R.string.move_to_allowed_question));
        successLayout = findViewById(R.id.constappsuccess);
        confirmationLayout = findViewById(R.id.constappconfirmation);
        appLogoView = findViewById(R.id.iv1);
        appNameView = findViewById(R.id.tvappname1);
        backImageView = findViewById(R.id.confirmationbutton_back);
        okayButton = findViewById(R.id.okay);

        try {
            appNameView.setText(intent.getStringExtra("appname"));
            Glide.with(PreferenceStore.appContext).load(intent.getStringExtra("applogo")).into(appLogoView);
            appId = String.valueOf(intent.getIntExtra("appid", 0));
            packageName = intent.getStringExtra("apppackagename");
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

    @Override
    public final void onStop() {
        super.onStop();
        settingsHelper.putBoolean("parentscreenmode", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnyes:
                settingsHelper.putBoolean("allowedchanged", true);
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                try {
                    databaseHelper.updateIntColumn(1, "allowedblockedapps", "packagename", packageName, "status");
                    settingsHelper.putBoolean("restrictedchanged", true);
                    RetrofitCalls call = new RetrofitCalls();
                    call.restrictedToAllowedListener = this;
                    KidSecureApi kidSecureApi = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                    kidSecureApi.restrictedToAllowedNew(settingsHelper.getString("parentauthtoken"), settingsHelper.getLong("kidid"),
                            appId, 1, settingsHelper.getLong("parentid"), "android").enqueue(new RestrictedToAllowedCallback(call));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.okay:
                settingsHelper.putBoolean("restrictedchanged", true);
                settingsHelper.putBoolean("parentscreenmode", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("searchListener"));
            case R.id.btnno:
            case R.id.confirmationbutton_back:
                settingsHelper.putBoolean("parentscreenmode", false);
                finish();
        }
    }

    @Override
    public final void onRestrictedAppsUpdated() {
        confirmationLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }
}
