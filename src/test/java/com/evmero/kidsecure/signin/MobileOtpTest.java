package com.evmero.kidsecure.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.MyProfile_Edit_Parent_Act;
import com.evmero.kidsecure.ui.Verification_Mobile_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The parent's mobile number: an OTP is sent, and once the countdown ends a resend sends another. */
@RunWith(RobolectricTestRunner.class)
public class MobileOtpTest {

    @Test
    public void resendSendsANewMobileOtp() {
        TestBackend.signedInParentWithKid(TestBackend.start(), "mobile.otp@example.com", false);
        MyProfile_Edit_Parent_Act edit = Robolectric.buildActivity(MyProfile_Edit_Parent_Act.class).setup().get();
        ((EditText) edit.findViewById(R.id.countryCodeAutoCompleteTextView)).setText("+1");
        ((EditText) edit.findViewById(R.id.phoneTextView)).setText("5551234567");
        edit.findViewById(R.id.verifyMobileTextView).performClick();
        assertTrue("OTP screen not opened", TestBackend.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null));
        Intent otpIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(Verification_Mobile_Activity.class.getName(), otpIntent.getComponent().getClassName());

        Verification_Mobile_Activity otp = Robolectric.buildActivity(Verification_Mobile_Activity.class, otpIntent).setup().get();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        ShadowToast.reset();
        otp.findViewById(R.id.resendotp).performClick();
        assertTrue("no new OTP sent", TestBackend.waitFor(() -> "OTP sent to 5551234567".equals(ShadowToast.getTextOfLatestToast())));
    }
}
