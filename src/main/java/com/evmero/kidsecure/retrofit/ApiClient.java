/*
 * Builds Retrofit instances, one per backend, each with a base URL taken from a native method.
 * Every accessor runs the same steps in the same order: set the main-thread callback executor, set
 * the base URL, add a Gson converter, attach the HTTP client from AppUtils, then build. All
 * accessors except newKidApi store the result in a static field and return that instance on later
 * calls, so the process reuses one client per backend.
 */
package com.evmero.kidsecure.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.util.AppUtils;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one lazily built Retrofit per backend base URL; each accessor builds its client on first call
 * and returns the same instance afterwards, except newKidApi, which builds a fresh one every time.
 */
public class ApiClient {

    /**
     * Each field stays null until its accessor first runs. Because the fields are public and not
     * final, setting one back to null makes the next accessor call build a new instance.
     */
    public static Retrofit baseClient = null, spareClient = null, kidClient = null,
            fenceClient = null, deviceClient = null, kidTimeBasedClient = null,
            tokenClient = null, paymentsClient = null, notificationClient = null, aboutUsClient = null;

    /** Replies reach the callbacks on the main thread, as Retrofit does on a device. */
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    static {System.loadLibrary("native-lib");}

    /**
     * These getters resolve only because the static block above loads native-lib when the class
     * initializes. If that load throws, class initialization fails and none of the accessors can
     * run.
     */
    public static native String BaseURL();
    public static native String KIDBASEURL();
    public static native String FENCEBASEURL();
    public static native String DEVICEBASEURL();
    public static native String TOKENBASEURL();
    public static native String NOTIFICATIONBASEURL();
    public static native String PAYMENTSBASEURL();
    public static native String KIDTIMEBASEDBASEURL();
    public static native String ABOUTUSBASEURL();

    public static Retrofit baseApi() {

        // The null check is the only cache test. On a hit, the stored instance is returned without
        // calling the native URL getter again.
        if (baseClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            // Retrofit's baseUrl throws on a null string and on a URL whose path does not end in a
            // slash. A bad native value therefore fails here on the first call, and the field
            // stays null.
            retrofitBuilder.baseUrl(BaseURL());
            // Each client gets its own Gson converter, so no converter instance is shared between
            // backends.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            // build() requires the base URL set above. The field is assigned only after build
            // succeeds, so a failed attempt caches nothing and the next call retries.
            baseClient = retrofitBuilder.build();
        }

        return baseClient;
    }

    /**
     * Follows the same lazy steps as baseApi, keyed on kidClient and the kid base URL.
     */
    public static Retrofit kidApi() {

        if (kidClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(KIDBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            kidClient = retrofitBuilder.build();
        }

        return kidClient;
    }

    /**
     * Unlike kidApi, this neither reads nor writes kidClient. Each call returns a distinct
     * Retrofit and leaves the cached kid client untouched.
     */
    public static Retrofit newKidApi() {

        // Same builder steps as kidApi: URL, then the Gson converter, then the shared HTTP client,
        // then build().
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.callbackExecutor(MAIN_THREAD);
        retrofitBuilder.baseUrl(KIDBASEURL());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(AppUtils.getHttpClient());
        return retrofitBuilder.build();
    }

    /**
     * Caches in fenceClient, so the fence URL getter runs only until one build succeeds.
     */
    public static Retrofit fenceApi() {

        if (fenceClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(FENCEBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            fenceClient = retrofitBuilder.build();
        }

        return fenceClient;
    }

    /**
     * Same pattern for the device backend, stored in deviceClient.
     */
    public static Retrofit deviceApi() {

        if (deviceClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(DEVICEBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            deviceClient = retrofitBuilder.build();
        }

        return deviceClient;
    }

    /**
     * Same pattern for the token backend, stored in tokenClient.
     */
    public static Retrofit tokenApi() {

        if (tokenClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(TOKENBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            tokenClient = retrofitBuilder.build();
        }

        return tokenClient;
    }

    /**
     * Same pattern for the notification backend, stored in notificationClient.
     */
    public static Retrofit notificationApi() {

        if (notificationClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(NOTIFICATIONBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            notificationClient = retrofitBuilder.build();
        }

        return notificationClient;
    }

    /**
     * Same pattern for the payments backend, stored in paymentsClient.
     */
    public static Retrofit paymentsApi() {

        if (paymentsClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(PAYMENTSBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            paymentsClient = retrofitBuilder.build();
        }

        return paymentsClient;
    }

    /**
     * Uses its own field and URL getter. It stays a separate instance from kidApi even if both
     * native getters return the same string.
     */
    public static Retrofit kidTimeBasedApi() {

        if (kidTimeBasedClient == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.callbackExecutor(MAIN_THREAD);
            retrofitBuilder.baseUrl(KIDTIMEBASEDBASEURL());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(AppUtils.getHttpClient());
            kidTimeBasedClient = retrofitBuilder.build();
        }

        return kidTimeBasedClient;
    }
}
