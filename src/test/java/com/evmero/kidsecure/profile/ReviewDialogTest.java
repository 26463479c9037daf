package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** The parent home's rating and review form: a title is required and the form stays open for it, a filled form reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {

    @Test
    public void reviewNeedsATitleAndIsSent() {
        StandInBackend backend = TestBackend.start();
        TestBackend.signedInParentWithKid(backend, "review.parent@example.com", false);
        PreferenceStore.putBoolean("firstlaunch", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter Title", ShadowToast.getTextOfLatestToast());
        assertTrue("the form closed on an empty title", review.isShowing());
        assertFalse(PreferenceStore.getBoolean("userreviewstatus"));

        ((EditText) review.findViewById(R.id.titleEditText)).setText("Great");
        ((EditText) review.findViewById(R.id.descriptionEditText)).setText("Blocking works well");
        review.findViewById(R.id.submitButton).performClick();
        assertTrue("review not accepted by the backend", TestBackend.waitFor(() ->
                "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast())));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("an answered form is not shown again", ShadowDialog.getLatestDialog() == review);
    }
}
