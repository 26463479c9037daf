package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StandInBackend;

/** Feedback without comments is refused on the screen; with comments it reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    static StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
    }

    @Test
    public void emptyFeedbackIsRefusedAndFilledOneIsSent() {
        TestBackend.signedInParentWithKid(backend, "feedback.parent@example.com", false);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        ((EditText) feedback.findViewById(R.id.edtTextComments)).setText("");
        feedback.findViewById(R.id.sendButton).performClick();
        assertEquals("Please enter comments", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.findViewById(R.id.constfeedsuccess).getVisibility());

        ((EditText) feedback.findViewById(R.id.edtTextComments)).setText("The timetable screen is great");
        feedback.findViewById(R.id.sendButton).performClick();
        assertTrue("feedback not accepted by the backend", TestBackend.waitFor(() ->
                feedback.findViewById(R.id.constfeedsuccess).getVisibility() == View.VISIBLE));
    }
}
