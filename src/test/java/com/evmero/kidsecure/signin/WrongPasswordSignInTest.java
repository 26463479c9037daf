package com.evmero.kidsecure.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.ParentAccessActivity;

import com.evmero.kidsecure.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.StandInBackend;

/** Sign-in with a wrong password shows the server's message and stays on the screen. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordSignInTest {
    static StandInBackend backend;

    @BeforeClass
    public static void startBackendWithAParent() throws Exception {
        backend = TestBackend.start();
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "signUpParent?platformType=android").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", backend.accessToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"emailId\":\"wrong.password@example.com\",\"password\":\"1234\",\"name\":\"Parent\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        TestBackend.connectNetwork();
        ParentAccessActivity access = Robolectric.buildActivity(ParentAccessActivity.class).setup().get();
        ((EditText) access.findViewById(R.id.parentAccessemailEdittext)).setText("wrong.password@example.com");
        ((EditText) access.findViewById(R.id.parentAccessPasswordEdittext)).setText("9999");
        access.findViewById(R.id.continueButton).performClick();

        assertTrue("no error shown", TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(access.isFinishing());
        assertNull(shadowOf(access).getNextStartedActivity());
    }
}
