package com.evmero.kidsecure.signin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** Shared set-up of the sign-in tests: the stand-in backend, a network, and waiting on replies. */
final class SignInTestSupport {
    private SignInTestSupport() {
    }

    /** Starts the stand-in backend and points the app at it (base URL and pre-login token). */
    static StandInBackend startBackend() {
        System.setProperty("kidsecure.access.token", "signin-test-token");
        StandInBackend backend = StandInBackend.start(0);
        System.setProperty("kidsecure.base_url", backend.baseUrl());
        return backend;
    }

    /** A connected Wi-Fi network, so AppUtils.isNetworkAvailable lets the requests go out. */
    static void connectNetwork() {
        PreferenceStore.instance = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
