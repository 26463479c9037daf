package com.evmero.kidsecure.retrofit;

import db.a_2;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import app.util.AppUtils;

import kb.h0_2;

import q1.q_2;

import va.f_2;
import va.k_2;
import va.u_2;
import va.v_2;

import wa.d;

/**
 * Holds one lazily built h0_2 per backend base URL; each accessor builds its client on first call
 * and returns the same instance afterwards, except newKidApi, which builds a fresh one every time.
 */
public class ApiClient {

    /**
     * All fields start null and are filled by their accessor; they are public and unsynchronized,
     * so two threads calling an accessor at once can each build a client, and the last assignment
     * wins.
     */
    public static h0_2 baseClient = null, spareClient = null, kidClient = null,
            fenceClient = null, deviceClient = null, kidTimeBasedClient = null,
            tokenClient = null, paymentsClient = null, notificationClient = null;

    static {System.loadLibrary("native-lib");}

    /**
     * Base URLs come from the native library loaded above, so every accessor depends on that load
     * having succeeded before the first call.
     */
    public static native String BaseURL();
    public static native String KIDBASEURL();
    public static native String FENCEBASEURL();
    public static native String DEVICEBASEURL();
    public static native String TOKENBASEURL();
    public static native String NOTIFICATIONBASEURL();
    public static native String PAYMENTSBASEURL();
    public static native String KIDTIMEBASEDBASEURL();
    /**
     * ABOUTUSBASEURL has no cached accessor in this class; callers use the returned string
     * directly.
     */
    public static native String ABOUTUSBASEURL();

    public static h0_2 baseApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        // The results of these default lookups are discarded; only their side effects matter, so
        // removing them changes nothing visible here unless those constructors or lookups register
        // state.
        List<v_2> list = u_2.J;
        // The extra a_2 is created only when no default proxy selector is installed.
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        // The null check is the only guard against rebuilding, so assigning null to baseClient
        // forces the next call to create a new client with a freshly read URL.
        if (baseClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(BaseURL());
            retrofitBuilder.a(lb.a_2.c());
            // The builder's b field is set after b(String) has been called; the field and the
            // method share a name but are distinct members.
            retrofitBuilder.b = AppUtils.getHttpClient();
            // Once cached, later changes to the value returned by BaseURL() or
            // AppUtils.getHttpClient() are not picked up.
            baseClient = retrofitBuilder.c();
        }

        return baseClient;
    }

    public static h0_2 kidApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (kidClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(KIDBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            kidClient = retrofitBuilder.c();
        }

        return kidClient;
    }

    /**
     * Unlike kidApi, this never reads or writes kidClient, so each call yields a new client for
     * the same KIDBASEURL() address.
     */
    public static h0_2 newKidApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        // Same builder steps as kidApi: URL, then lb.a_2.c(), then the shared HTTP client, then
        // c() to build.
        h0_2.a_2 retrofitBuilder = new h0_2.a_2();
        retrofitBuilder.b(KIDBASEURL());
        retrofitBuilder.a(lb.a_2.c());
        retrofitBuilder.b = AppUtils.getHttpClient();
        return retrofitBuilder.c();
    }

    public static h0_2 fenceApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (fenceClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(FENCEBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            fenceClient = retrofitBuilder.c();
        }

        return fenceClient;
    }

    public static h0_2 deviceApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (deviceClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(DEVICEBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            deviceClient = retrofitBuilder.c();
        }

        return deviceClient;
    }

    public static h0_2 tokenApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (tokenClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(TOKENBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            tokenClient = retrofitBuilder.c();
        }

        return tokenClient;
    }

    public static h0_2 notificationApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (notificationClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(NOTIFICATIONBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            notificationClient = retrofitBuilder.c();
        }

        return notificationClient;
    }

    public static h0_2 paymentsApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (paymentsClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(PAYMENTSBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            paymentsClient = retrofitBuilder.c();
        }

        return paymentsClient;
    }

    public static h0_2 kidTimeBasedApi() {

        // HTTP client defaults, evaluated only for their side effects
        new ArrayList<>();
        new ArrayList<>();
        new k_2();
        List<v_2> list = u_2.J;
        if (ProxySelector.getDefault() == null) {
            new a_2();
        }
        SocketFactory.getDefault();
        f_2 defaultInstance = f_2.c;
        new q_2(10);
        d.b(5L, TimeUnit.MINUTES);

        if (kidTimeBasedClient == null) {
            h0_2.a_2 retrofitBuilder = new h0_2.a_2();
            retrofitBuilder.b(KIDTIMEBASEDBASEURL());
            retrofitBuilder.a(lb.a_2.c());
            retrofitBuilder.b = AppUtils.getHttpClient();
            kidTimeBasedClient = retrofitBuilder.c();
        }

        return kidTimeBasedClient;
    }
}
