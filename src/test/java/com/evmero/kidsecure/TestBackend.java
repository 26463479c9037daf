package com.evmero.kidsecure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import stubs.backend.StandInBackend;

/**
 * The one backend stand-in of the test run (ApiClient caches its clients by base URL for the whole
 * run), the settings the native stand-in reads, a connected network, and waiting on replies.
 */
public final class TestBackend {
    private static StandInBackend backend;

    private TestBackend() {
    }

    public static synchronized StandInBackend start() {
        if (backend == null) {
            System.setProperty("kidsecure.access.token", "test-access-token");
            backend = StandInBackend.start(0);
            System.setProperty("kidsecure.base_url", backend.baseUrl());
        }
        connectNetwork();
        return backend;
    }

    /** A connected Wi-Fi network, so AppUtils.isNetworkAvailable lets the requests go out. */
    public static void connectNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until the condition holds (replies come from the server's threads). */
    public static boolean waitFor(BooleanSupplier condition) {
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
