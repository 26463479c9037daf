package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us lists the recommended apps, leaving this app out. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void recommendedAppsAreListed() {
        TestBackend.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue("no recommended apps shown", TestBackend.waitFor(() -> about.recommendAdapter != null));
        assertEquals(2, about.recommendAdapter.getItemCount());
    }
}
