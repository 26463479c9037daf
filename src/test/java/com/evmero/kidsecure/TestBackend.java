package com.evmero.kidsecure;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;

import stubs.backend.StandInBackend;

/**
 * The one backend stand-in of the test run (ApiClient caches its clients by base URL for the whole
 * run), the settings the native stand-in reads, a connected network, waiting on replies, plain calls
 * to the backend, and a signed-in parent with a kid stored in the preferences as the app stores them.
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

    /** Whether the receiver is still registered with the app (a screen must release its own when destroyed). */
    public static boolean isRegistered(BroadcastReceiver receiver) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver == receiver);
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

    /** A plain HTTP call to the backend; answers the reply's JSON body. */
    public static JsonObject call(StandInBackend backend, String method, String path, String header, String value, JsonElement body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty(header, value);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a parent up on the backend; answers the reply. */
    public static JsonObject signUp(StandInBackend backend, String email, String password) {
        JsonObject signUp = new JsonObject();
        signUp.addProperty("emailId", email);
        signUp.addProperty("password", password);
        signUp.addProperty("name", "Pat");
        signUp.addProperty("mobileNo", "");
        return call(backend, "POST", "signUpParent?platformType=android", "token", backend.accessToken(), signUp);
    }

    /** Logs a parent in on the backend; answers the reply. */
    public static JsonObject login(StandInBackend backend, String email, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("emailIdORmobileNo", email);
        login.addProperty("password", password);
        return call(backend, "POST", "parentLogin?platformType=android", "token", backend.accessToken(), login);
    }

    /** What the tests know about the parent they made. */
    public static final class Parent {
        public String email;
        public long parentId;
        public long kidId;
        public String bearer;
    }

    /**
     * Signs a parent up on the backend (optionally paid), adds a kid, and stores what the app
     * stores after sign-in and pairing: the parent data, the JWT and the ids.
     */
    public static Parent signedInParentWithKid(StandInBackend backend, String email, boolean paid) {
        signUp(backend, email, "1234");
        if (paid) {
            backend.recordPayment(email, "basic.key", 30);
        }
        JsonObject loginReply = login(backend, email, "1234");
        Parent parent = new Parent();
        parent.email = email;
        parent.parentId = loginReply.getAsJsonObject("data").get("parentId").getAsLong();
        String jwt = call(backend, "GET", "createJWTToken?emailId=" + email + "&platformType=android", "token", backend.accessToken(), null)
                .get("data").getAsString();
        parent.bearer = "Bearer " + jwt;
        JsonObject kid = new JsonObject();
        kid.addProperty("parent_id", String.valueOf(parent.parentId));
        kid.addProperty("kid_name", "Sam");
        JsonObject kidReply = call(backend, "POST", "addKids?platformType=android", "token", backend.accessToken(), kid);
        parent.kidId = kidReply.getAsJsonObject("data").get("kid_id").getAsLong();

        PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        PreferenceStore.putString("parentlogindata", loginReply.toString());
        PreferenceStore.putString("parentauthtoken", parent.bearer);
        PreferenceStore.putString("parentemail", email);
        PreferenceStore.putString("parentpassword", "1234");
        PreferenceStore.putLong("parentid", parent.parentId);
        PreferenceStore.putLong("kidid", parent.kidId);
        PreferenceStore.putString("profileKidName", "Sam");
        return parent;
    }
}
