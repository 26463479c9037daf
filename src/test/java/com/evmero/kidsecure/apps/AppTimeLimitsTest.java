package com.evmero.kidsecure.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.ui.SetApplockTimeLimitsAct;
import com.evmero.kidsecure.ui.ShowApplockTimeLimitsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.AppCacheHolder;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppTimeLimitsTest {

    /** The intent AppLockTimeClickListener builds for the app's row. */
    private static Intent limitsIntent(Class<?> screen, String packageName) {
        new DatabaseHelper(AppsTestSupport.context()).getAllowedBlockedApps(
                PreferenceStore.getInstance(AppsTestSupport.context()), AppsTestSupport.context().getPackageManager());
        AllowedBlockedAppsModelDB found = null;
        for (AllowedBlockedAppsModelDB a : AppCacheHolder.INSTANCE.allowedApps) {
            if (a.getPackagename().equals(packageName)) {
                found = a;
            }
        }
        return new Intent(AppsTestSupport.context(), screen).putExtra("appsData", found);
    }

    private static SetApplockTimeLimitsAct screenWithOneSlot(int fromHour, int fromMinute, int toHour, int toMinute) {
        SetApplockTimeLimitsAct screen = Robolectric.buildActivity(SetApplockTimeLimitsAct.class,
                limitsIntent(SetApplockTimeLimitsAct.class, "com.example.video")).setup().get();
        View slot = AppsTestSupport.row((RecyclerView) screen.findViewById(R.id.recyclerslots), 0);
        AppsTestSupport.pickTime(slot.findViewById(R.id.fromTimeOne), fromHour, fromMinute);
        AppsTestSupport.pickTime(slot.findViewById(R.id.fromTimeTwo), toHour, toMinute);
        return screen;
    }

    /** Picks Monday and saves; the screen shows its success panel. */
    private static void saveForMonday(SetApplockTimeLimitsAct screen) {
        screen.findViewById(R.id.tvMonday).performClick();
        screen.findViewById(R.id.doneButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.constappsuccess).getVisibility());
    }

    @Test
    public void savedTimeSlotsAreShownReadOnly() {
        AppsTestSupport.signedInParentWithKid("apps-limits@example.com");
        AppsTestSupport.kidApp("com.example.video", "Video", 1);
        saveForMonday(screenWithOneSlot(9, 0, 10, 30));
        List<?> slots = new DatabaseHelper(AppsTestSupport.context()).getTimeSlotsAllowedAppsByPackage("com.example.video");
        assertEquals(1, slots.size());
        assertTrue(TestBackend.waitFor(() -> AppsTestSupport.call("GET", "getKidAppsInfo?kid_id=" + AppsTestSupport.kidId
                        + "&parent_id=" + AppsTestSupport.parentId + "&platformType=android", "Authorization", AppsTestSupport.bearer, null)
                .toString().contains("10:30")));

        ShowApplockTimeLimitsAct show = Robolectric.buildActivity(ShowApplockTimeLimitsAct.class,
                limitsIntent(ShowApplockTimeLimitsAct.class, "com.example.video")).setup().get();
        assertEquals("09:00 to 10:30", ((TextView) show.findViewById(R.id.tvduratio1)).getText().toString());
        assertEquals("1 hr\n30 min", ((TextView) show.findViewById(R.id.tvtimedifferance1)).getText().toString());
        assertEquals(View.GONE, show.findViewById(R.id.consttimer2).getVisibility());
        assertEquals("Monday", ((TextView) show.findViewById(R.id.tvtimelimittitle)).getText().toString());
    }

    @Test
    public void aSlotOverMidnightIsSaved() {
        AppsTestSupport.signedInParentWithKid("apps-overnight@example.com");
        AppsTestSupport.kidApp("com.example.video", "Video", 1);
        saveForMonday(screenWithOneSlot(22, 0, 6, 0));
        assertEquals(1, new DatabaseHelper(AppsTestSupport.context()).getTimeSlotsAllowedAppsByPackage("com.example.video").size());
    }

    @Test
    public void savingWithoutADayAsksForOne() {
        AppsTestSupport.signedInParentWithKid("apps-noday@example.com");
        AppsTestSupport.kidApp("com.example.video", "Video", 1);
        SetApplockTimeLimitsAct screen = screenWithOneSlot(9, 0, 10, 0);
        screen.findViewById(R.id.doneButton).performClick();
        assertEquals("Please select day(s)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.constappData).getVisibility());
        assertTrue(new DatabaseHelper(AppsTestSupport.context()).getTimeBasedAllowedAppsByPackage("com.example.video").isEmpty());
    }
}
