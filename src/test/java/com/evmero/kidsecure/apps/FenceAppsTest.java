package com.evmero.kidsecure.apps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.geofencescreen.GeofencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fence's apps screen lists the kid's allowed and restricted apps, and its search filters them. */
@RunWith(RobolectricTestRunner.class)
public class FenceAppsTest {

    /** The app count shown in the section at the position (0 allowed, 1 restricted). */
    private static String count(RecyclerView sections, int position) {
        return ((TextView) AppsTestSupport.row(sections, position).findViewById(R.id.allowedAppsCount)).getText().toString();
    }

    @Test
    public void listsAllowedAndRestrictedAppsAndSearchesThem() {
        AppsTestSupport.signedInParentWithKid("apps-fence@example.com");
        AppsTestSupport.kidApp("com.example.maps", "Maps", 1);
        AppsTestSupport.kidApp("com.example.game", "Game", 0);

        // as the fence details screen's apps button opens it
        GeofencesActivity screen = Robolectric.buildActivity(GeofencesActivity.class,
                new Intent().putExtra("fenceName", "School")).setup().get();
        RecyclerView sections = screen.findViewById(R.id.sectionRecyclerview);
        assertEquals("1", count(sections, 0));
        assertEquals("1", count(sections, 1));

        screen.searchView.setQuery("gam", false);
        assertEquals("0", count(sections, 0));
        assertEquals("1", count(sections, 1));
    }
}
