package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.FAQsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StandInBackend;

/** The FAQ list comes from the backend and a search narrows it. */
@RunWith(RobolectricTestRunner.class)
public class FaqSearchTest {
    static StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
    }

    @Test
    public void searchNarrowsTheList() {
        FAQsAct faqs = Robolectric.buildActivity(FAQsAct.class).setup().get();
        assertTrue("FAQs not loaded", TestBackend.waitFor(() -> faqs.mAdapter != null && faqs.mAdapter.getItemCount() > 1));
        int all = faqs.mAdapter.getItemCount();

        ((SearchView) faqs.findViewById(R.id.searchView)).setQuery("PIN", true);
        assertTrue("search did not narrow the list", TestBackend.waitFor(() -> faqs.mAdapter.getItemCount() < all));
        assertEquals(1, faqs.mAdapter.getItemCount());
        assertTrue(faqs.mAdapter.faqs.get(0).getTitle().contains("PIN"));
    }
}
