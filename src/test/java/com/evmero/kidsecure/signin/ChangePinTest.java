package com.evmero.kidsecure.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.ChangePinAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** Change PIN: the new passcode typed twice is saved on the backend and stored locally. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    @Test
    public void newPinTypedTwiceIsSaved() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "change.pin@example.com", false);

        ChangePinAct changePin = Robolectric.buildActivity(ChangePinAct.class).setup().get();
        for (int i = 0; i < 4; i++) {
            changePin.findViewById(R.id.five_button).performClick();
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 4; i++) {
            changePin.findViewById(R.id.five_button).performClick();
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertTrue("PIN change not answered", TestBackend.waitFor(changePin::isFinishing));
        assertEquals("5555", PreferenceStore.getString("parentpassword"));
        assertEquals(200, TestBackend.login(backend, parent.email, "5555").get("status_code").getAsInt());
    }
}
