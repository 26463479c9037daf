package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecommendAdapter;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us lists the recommended apps, leaving this app out; each row's description opens on its own. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void recommendedAppsAreListed() {
        TestBackend.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue("no recommended apps shown", TestBackend.waitFor(() -> about.recommendAdapter != null));
        assertEquals(2, about.recommendAdapter.getItemCount());

        RecyclerView list = about.recommendRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecommendAdapter.RecommendViewHolder first = (RecommendAdapter.RecommendViewHolder) list.findViewHolderForAdapterPosition(0);
        RecommendAdapter.RecommendViewHolder second = (RecommendAdapter.RecommendViewHolder) list.findViewHolderForAdapterPosition(1);
        first.readMore.performClick();
        second.readMore.performClick();
        assertEquals(Integer.MAX_VALUE, first.description.getMaxLines());
        assertEquals(Integer.MAX_VALUE, second.description.getMaxLines());
        assertEquals("Show Less", second.readMore.getText().toString());
    }
}
