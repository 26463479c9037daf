package com.evmero.kidsecure.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.KidSetupActivity;
import com.evmero.kidsecure.ui.ParentSignupActivity;
import com.evmero.kidsecure.ui.VerificationActivity;
import com.evmero.kidsecure.ui.VerificationSuccessActivity;

import com.evmero.kidsecure.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


import stubs.backend.StandInBackend;

/** E-mail sign-up: OTP sent and verified, parent saved, JWT stored, then on to adding a kid. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {
    static StandInBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Test
    public void signUpWithEmailAndOtpGoesOnToKidSetup() {
        TestBackend.connectNetwork();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
        String email = "new.parent@example.com";

        ParentSignupActivity signup = Robolectric.buildActivity(ParentSignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.emailEdittext)).setText(email);
        signup.findViewById(R.id.verifyEmailTextView).performClick();
        ShadowActivity signupShadow = shadowOf(signup);
        assertTrue("OTP screen not opened", TestBackend.waitFor(() -> signupShadow.peekNextStartedActivity() != null));
        Intent otpIntent = signupShadow.getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), otpIntent.getComponent().getClassName());

        String otp = backend.peekOtp(email);
        assertNotNull(otp);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, otpIntent).setup().get();
        int[] boxes = {R.id.otpZero, R.id.otpOne, R.id.otpTwo, R.id.otpThree};
        for (int i = 0; i < 4; i++) {
            ((EditText) verification.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        verification.findViewById(R.id.continueButton).performClick();
        assertTrue("OTP not accepted", TestBackend.waitFor(verification::isFinishing));

        ((EditText) signup.findViewById(R.id.parentAccessPasswordEdittext)).setText("1234");
        signup.findViewById(R.id.continueButton).performClick();
        assertTrue("sign-up did not finish", TestBackend.waitFor(() -> signupShadow.peekNextStartedActivity() != null));
        Intent successIntent = signupShadow.getNextStartedActivity();
        assertEquals(VerificationSuccessActivity.class.getName(), successIntent.getComponent().getClassName());
        assertTrue(app.util.PreferenceStore.getString("parentauthtoken").startsWith("Bearer "));

        VerificationSuccessActivity success = Robolectric.buildActivity(VerificationSuccessActivity.class, successIntent).setup().get();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(KidSetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
