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

import stubs.backend.StandInBackend;

/** Sign-in with a wrong password shows the server's message and stays on the screen. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordSignInTest {
    static StandInBackend backend;

    @BeforeClass
    public static void startBackendWithAParent() {
        backend = TestBackend.start();
        assertEquals(200, TestBackend.signUp(backend, "wrong.password@example.com", "1234").get("status_code").getAsInt());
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
