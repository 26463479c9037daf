/*
 * Job that runs while a kid is registered: it makes sure BackgroundService is running, asks the
 * token endpoint for a fresh parent token, and reschedules itself through AppUtils.rescheduleJob.
 * The token call is asynchronous. Only when it answers is "Bearer " plus the returned data stored
 * as parentauthtoken, and only then is AppUsageuploadDaily started, so that upload uses the new
 * token. onStartJob returns false, telling the system the job is finished on return even though
 * the network call may still be pending.
 */
package com.evmero.kidsecure.service;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.ApiClient;

import h9.KidSecureApi;

import app.util.AppUtils;
import app.util.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AppsavejobService extends JobService {
    public PreferenceStore prefs = null;
    public String parentEmail;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        prefs = PreferenceStore.getInstance(getApplicationContext());

        // The parent email stored at sign-in is the address sent with the token request.
        parentEmail = prefs.getString("parentemail");
        try {
            if (prefs != null) {
                if (prefs.getLong("kidid") > 0) {
                    startBackgroundServiceIfNotRunning(getApplicationContext());
                    try {
                        Retrofit refreshAuthToken = ApiClient.tokenApi();
                        // The first argument comes from the native method in native-lib, which the
                        // static block loads.
                        Call<ServerResponse> response = refreshAuthToken.create(KidSecureApi.class).sendJwtTokenToMail(parentaccessName2(), parentEmail, "android");
                        response.enqueue(new Callback<ServerResponse>() {
                            @Override
                            public void onResponse(Call<ServerResponse> call,
                                                   Response<ServerResponse> response) {
                                try {
                                    prefs = PreferenceStore.getInstance(getApplicationContext());
                                    // A reply with data "abc" is stored as "Bearer abc". A null
                                    // body throws inside this try, so the old token is kept and
                                    // AppUsageuploadDaily is not started.
                                    prefs.putString("parentauthtoken", "Bearer " + response.body().getData());
                                    Intent uploaderService = new Intent(getApplicationContext(), AppUsageuploadDaily.class);
                                    startService(uploaderService);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(Call<ServerResponse> call, Throwable t) {
                            }
                        });
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    // Rescheduling happens right after the request is enqueued, whatever the token
                    // call's outcome.
                    AppUtils.rescheduleJob(getApplicationContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Finds BackgroundService by comparing class names of running services. On recent Android
     * versions getRunningServices lists only the caller's own services, which still covers this
     * app's BackgroundService.
     */
    public final void startBackgroundServiceIfNotRunning(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            boolean serviceRunning = false;
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (BackgroundService.class.getName().equals(service.service.getClassName())) {
                    serviceRunning = true;
                }
            }
            if (!serviceRunning) {
                Intent serviceIntent = new Intent(getApplicationContext(), BackgroundService.class);
                serviceIntent.setAction("Start");
                // A service started this way must call startForeground within a few seconds, or
                // the system stops it.
                startForegroundService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // prefs is cleared here, which is why onResponse fetches the store again before writing
        // the token.
        prefs = null;
    }

    public native String parentaccessName2();

    static {
        // The library must be loaded before parentaccessName2 is called; the static block does
        // this when the class is initialised.
        System.loadLibrary("native-lib");
    }
}
