/*
 * Asks the user to confirm an SOS and sends it with the device's last known location. onCreate
 * starts a last-location lookup when fine or coarse location permission is granted and keeps any
 * non-null result in lastLocation. Yes checks the "sos.key" subscription, the network and the
 * location. It then passes this activity, the stored kid and parent ids and the coordinates to
 * RetrofitCalls.sendSos. As a SosCallback, this activity hides the loading dialog in onSosResponse
 * and reports the outcome. Without the subscription, Yes opens Subscription_PopAct instead; No and
 * the back image close the screen.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.SOSModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.SosCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

public class SosAlertAct extends AppCompatActivity
        implements View.OnClickListener, SosCallback {
    public AppCompatButton yesButton, noButton;
    /**
     * Created only on the subscribed Yes path, so onSosResponse expects that path to have run
     * first.
     */
    public LoadingDialog progressDialog;
    public PreferenceStore prefs;
    public FusedLocationProviderClient locationClient;
    /**
     * Written only by the location success listener on the main thread, where onClick reads it;
     * null until then.
     */
    public Location lastLocation;
    public ImageView backImage;

    /**
     * Status 200 counts as sent and gives a toast and a "using_SOS" analytics event. A null
     * response or any other code shows the server error message. Any exception thrown here is
     * caught and printed.
     */
    @Override
    public final void onSosResponse(SOSModel response) {
        try {
            progressDialog.hideLoading();
            if (response != null && response.getStatus_code() == 200) {
                Toast.makeText(SosAlertAct.this, "  SOS Alert Sent", Toast.LENGTH_SHORT).show();
                AnalyticsLogger.logEvent(SosAlertAct.this, getResources().getString(R.string.using_SOS), getResources().getString(R.string.using_SOS));
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called directly by the back image as well as by the system back key.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnyes:
                if (AppUtils.isFeatureSubscribed(SosAlertAct.this, "sos.key")) {
                    progressDialog = new LoadingDialog((Context) SosAlertAct.this);
                    // The dialog is shown before the network check; the no-network path and an
                    // exception while sending hide it again.
                    progressDialog.showLoading();
                    if (AppUtils.isNetworkAvailable(SosAlertAct.this)) {
                        try {
                            // lastLocation stays null until the location lookup in onCreate
                            // succeeds; without it no SOS can be sent.
                            if (lastLocation == null) {
                                progressDialog.hideLoading();
                                Toast.makeText(getApplicationContext(), "Location not available", Toast.LENGTH_SHORT).show();
                                // Leaves the switch, so sendSos is not called.
                                break;
                            }
                            // Kid and parent ids come from the "kidid" and "parentid" preferences.
                            // Latitude and longitude come from the cached last known location,
                            // which can be older than the tap.
                            new RetrofitCalls().sendSos(SosAlertAct.this, prefs.getLong("kidid"), prefs.getLong("parentid"), prefs, lastLocation.getLatitude(), lastLocation.getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.hideLoading();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressDialog.hideLoading();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The value "sos" matches neither named case in Subscription_PopAct, so that
                    // screen shows its default geofence image and title.
                    Bundle options = ActivityOptions.makeSceneTransitionAnimation(SosAlertAct.this).toBundle();
                    Intent settingsIntent = new Intent(SosAlertAct.this, Subscription_PopAct.class);
                    settingsIntent.putExtra("ScreenSubscription", "sos");
                    startActivity(settingsIntent, options);
                }
                break;

            case R.id.btnno:
                finish();
                break;
            case R.id.imageBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_alert);
        /**
         * Provides access to the Fused Location Provider API.
         */

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        yesButton = findViewById(R.id.btnyes);
        noButton = findViewById(R.id.btnno);
        backImage = findViewById(R.id.imageBack);

        prefs = PreferenceStore.getInstance(getApplicationContext());
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        backImage.setOnClickListener(this);


        // Either permission is enough. With neither, no lookup runs and Yes always ends with
        // "Location not available".
        if (ContextCompat.checkSelfPermission(SosAlertAct.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SosAlertAct.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            /**
             * Get the best and most recent location of the device, which may be null in rare
             * cases when a location is not available.
             */
            locationClient.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // A null result keeps the previous value, and the Yes handler then reports the
                    // location as missing.
                    if (location != null)
                        lastLocation = location;
                }
            }).addOnFailureListener(new SosAlertFailureListener());
        }


    }
}
