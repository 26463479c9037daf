package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.content.Intent;

import com.evmero.kidsecure.model.AdminRevokePermission;
import com.evmero.kidsecure.retrofit.ApiClient;

import h9.KidSecureApi;
import h9.NoOpCallback;

import app.util.AppUtils;
import app.util.PreferenceStore;

import retrofit2.Call;

/**
 * Started by MyAdmin when device admin is turned off on the kid's phone: tells the server, so the
 * parent learns the protection was removed. Nothing is done with the reply.
 */
public class AdminPermissionRevokeService extends IntentService {
    public PreferenceStore prefs;

    public AdminPermissionRevokeService() {
        super("AdminPermissionRevokeService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            prefs = PreferenceStore.getInstance(getApplicationContext());
            if (prefs != null) {
                if (prefs.getLong("kidid") > 0 && AppUtils.isOnline(getApplicationContext())) {
                    Call<AdminRevokePermission> response = ApiClient.kidApi().create(KidSecureApi.class)
                            .adminpermissionrevoked(prefs.getString("parentauthtoken"),
                                    String.valueOf(prefs.getLong("parentid")), String.valueOf(prefs.getLong("kidid")), "android");
                    response.enqueue(NoOpCallback.INSTANCE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
