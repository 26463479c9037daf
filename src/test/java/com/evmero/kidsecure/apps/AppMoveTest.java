package com.evmero.kidsecure.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.timebasedSectionFragmentAdapter.FragmentTimeBasedSection_New;
import com.evmero.kidsecure.ui.ApplockAllowedSingleAppConfirmationAct;
import com.evmero.kidsecure.ui.ApplockSingleAppConfirmationAct;
import com.evmero.kidsecure.ui.ApplockappsConfirmationAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppMoveTest {

    @Test
    public void anAllowedAppIsRestrictedAndAllowedAgainThroughTheConfirmationScreens() {
        AppsTestSupport.signedInParentWithKid("apps-move@example.com");
        int appId = AppsTestSupport.kidApp("com.example.game", "Game", 1);

        // The allowed row's delete icon asks to restrict the app.
        FragmentTimeBasedSection_New section = Robolectric.buildActivity(FragmentTimeBasedSection_New.class).setup().get();
        RecyclerView allowed = section.findViewById(R.id.allowedRecyclerview);
        AppsTestSupport.row(allowed, 0).findViewById(R.id.deleteallowedImageView).performClick();
        Intent restrictIntent = shadowOf(section).getNextStartedActivity();
        assertEquals(ApplockAllowedSingleAppConfirmationAct.class.getName(), restrictIntent.getComponent().getClassName());
        ApplockAllowedSingleAppConfirmationAct restrict =
                Robolectric.buildActivity(ApplockAllowedSingleAppConfirmationAct.class, restrictIntent).setup().get();
        restrict.findViewById(R.id.btnyes).performClick();
        assertEquals(0, AppsTestSupport.localStatus("com.example.game"));
        assertTrue(TestBackend.waitFor(() -> AppsTestSupport.blockedOnBackend(appId)));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, restrict.successLayout.getVisibility());
        restrict.findViewById(R.id.okay).performClick();
        assertTrue(restrict.isFinishing());

        // The app now sits in the restricted grid; tapping it asks to allow it again.
        section = Robolectric.buildActivity(FragmentTimeBasedSection_New.class).setup().get();
        RecyclerView restricted = section.findViewById(R.id.restrictedRecyclerview);
        AppsTestSupport.row(restricted, 0).performClick();
        Intent allowIntent = shadowOf(section).getNextStartedActivity();
        assertEquals(ApplockSingleAppConfirmationAct.class.getName(), allowIntent.getComponent().getClassName());
        ApplockSingleAppConfirmationAct allow =
                Robolectric.buildActivity(ApplockSingleAppConfirmationAct.class, allowIntent).setup().get();
        allow.findViewById(R.id.btnyes).performClick();
        assertEquals(1, AppsTestSupport.localStatus("com.example.game"));
        assertTrue(TestBackend.waitFor(() -> allow.successLayout.getVisibility() == View.VISIBLE));
        assertFalse(AppsTestSupport.blockedOnBackend(appId));
    }

    @Test
    public void severalRestrictedAppsMovedTogetherAreAllowedOnTheBackend() {
        AppsTestSupport.signedInParentWithKid("apps-move-many@example.com");
        int chat = AppsTestSupport.kidApp("com.example.chat", "Chat", 0);
        int draw = AppsTestSupport.kidApp("com.example.draw", "Draw", 0);
        AppsTestSupport.call("GET", "restrictedToAllowedNew?kid_id=" + AppsTestSupport.kidId + "&app_management_id=" + chat + "," + draw
                + "&flag=0&parent_id=" + AppsTestSupport.parentId + "&platformType=android", "Authorization", AppsTestSupport.bearer, null);
        assertTrue(AppsTestSupport.blockedOnBackend(chat) && AppsTestSupport.blockedOnBackend(draw));

        // Select both in the restricted grid and move them to allowed.
        FragmentTimeBasedSection_New section = Robolectric.buildActivity(FragmentTimeBasedSection_New.class).setup().get();
        section.findViewById(R.id.checkboxSelectApps).performClick();
        RecyclerView restricted = section.findViewById(R.id.restrictedRecyclerview);
        AppsTestSupport.row(restricted, 0).findViewById(R.id.checkboxrestricted).performClick();
        AppsTestSupport.row(restricted, 1).findViewById(R.id.checkboxrestricted).performClick();
        section.findViewById(R.id.btnmovetoallowed).performClick();
        Intent moveIntent = shadowOf(section).getNextStartedActivity();
        assertEquals(ApplockappsConfirmationAct.class.getName(), moveIntent.getComponent().getClassName());
        ApplockappsConfirmationAct move = Robolectric.buildActivity(ApplockappsConfirmationAct.class, moveIntent).setup().get();
        move.findViewById(R.id.btnyes).performClick();
        assertTrue("moved apps not allowed on the backend", TestBackend.waitFor(() ->
                !AppsTestSupport.blockedOnBackend(chat) && !AppsTestSupport.blockedOnBackend(draw)));
        assertEquals(1, AppsTestSupport.localStatus("com.example.chat"));
    }
}
