/*
 * Signs the parent in again with the email and password stored in preferences, and refreshes the
 * parent data saved on the device. onHandleIntent checks for a registered kid and a connection.
 * login then builds the JSON body and posts it, passing the value returned by the native method
 * ParentLoginService as the first argument. When the body reports status 200,
 * AppUtils.saveParentData stores the reply, the subscription status and type are saved, and an
 * "updateprofiledata" broadcast is sent. Any other outcome, including a network failure, leaves
 * stored data unchanged.
 */
package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.content.Intent;

import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.ApiClient;

import h9.KidSecureApi;

import app.util.AppUtils;
import app.util.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.gson.JsonObject;

public class ParentLoginService extends IntentService {
    public PreferenceStore prefs;


    public ParentLoginService() {
        super("parentLogin");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            prefs = PreferenceStore.getInstance(getApplicationContext());
            if (prefs != null) {
                if (prefs.getLong("kidid") > 0 && AppUtils.isOnline(getApplicationContext())) {
                    login();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void login() {
        JsonObject params = new JsonObject();
        try {
            // If reading preferences throws, the request is still sent with whatever properties
            // were added so far.
            params.addProperty("emailIdORmobileNo", prefs.getString("parentemail"));
            params.addProperty("password", prefs.getString("parentpassword"));
        } catch (Exception ignored) {
        }
        Retrofit client = ApiClient.baseApi();
        // The native method named like the class supplies the first argument; its library is
        // loaded in the static block below.
        Call<Save_Parent_Response_Model> response = client.create(KidSecureApi.class).loginParent(ParentLoginService(), params, "android");
        response.enqueue(new Callback<Save_Parent_Response_Model>() {
            @Override
            public void onResponse(Call<Save_Parent_Response_Model> call, Response<Save_Parent_Response_Model> response) {
                try {
                    // The check uses the status code inside the response body, not the HTTP
                    // status. A null body or any other code skips saving.
                    if ((response.body() != null) && response.body().getStatus_code() == 200) {
                        AppUtils.saveParentData(response.body(), getApplicationContext());
                        // Subscription fields are written after saveParentData, so these two
                        // values come straight from this reply.
                        prefs.putString("subscriptionStatus", response.body().getData().getSubscriptionStatus());
                        prefs.putString("subscriptionType", response.body().getData().getSubscriptionType());
                        Intent intent = new Intent("updateprofiledata");
                        sendBroadcast(intent);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<Save_Parent_Response_Model> call, Throwable t) {
            }
        });
    }

    public native String ParentLoginService();

    static {
        System.loadLibrary("native-lib");
    }
}
