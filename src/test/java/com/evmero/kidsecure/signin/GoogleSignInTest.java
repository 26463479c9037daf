package com.evmero.kidsecure.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.ForgotPasswordSuccessAct;
import com.evmero.kidsecure.ui.KidDetailsActivity;
import com.evmero.kidsecure.ui.ParentAccessActivity;
import com.evmero.kidsecure.ui.ParentAccessPinActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.StandInBackend;

/** Google sign-in with a 6-digit PIN: Forgot PIN logs the passcode, which the pad takes to the kid list. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Test
    public void sixDigitPinFromForgotPinReachesTheKidList() {
        StandInBackend backend = TestBackend.start();
        TestBackend.signUp(backend, "google.parent@example.com", "246810");
        System.setProperty("kidsecure.google_account", "google.parent@example.com");

        ParentAccessActivity access = Robolectric.buildActivity(ParentAccessActivity.class).setup().get();
        access.findViewById(R.id.kidsecure_google_lyt).performClick();
        Intent chooser = shadowOf(access).getNextStartedActivity();
        ShadowActivity account = shadowOf(Robolectric.buildActivity(SignInStandInActivity.class, chooser).setup().get());
        shadowOf(access).receiveResult(chooser, account.getResultCode(), account.getResultIntent());
        assertTrue("no PIN pad", TestBackend.waitFor(() -> shadowOf(access).peekNextStartedActivity() != null));
        ParentAccessPinActivity pad = Robolectric.buildActivity(ParentAccessPinActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
        assertEquals(6, pad.pinLength);

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            pad.findViewById(R.id.forgotpassword_pattern_sixdigit).performClick();
            assertTrue("forgot PIN not answered", TestBackend.waitFor(() -> shadowOf(pad).peekNextStartedActivity() != null));
        } finally {
            System.setOut(out);
        }
        assertEquals(ForgotPasswordSuccessAct.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
        Matcher passcode = Pattern.compile("Passcode for google.parent@example.com: (\\d+)").matcher(log.toString());
        assertTrue("no passcode logged", passcode.find());
        int[] digits = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button, R.id.four_button,
                R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button};
        for (char c : passcode.group(1).toCharArray()) {
            pad.findViewById(digits[c - '0']).performClick();
        }
        assertTrue("kid list not reached", TestBackend.waitFor(() -> shadowOf(pad).peekNextStartedActivity() != null));
        assertEquals(KidDetailsActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
    }
}
