package com.evmero.kidsecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.evmero.kidsecure.ui.FAQsAct;
import com.evmero.kidsecure.ui.HomeActivity;
import com.evmero.kidsecure.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheKidHomeWithItsMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.menuButton).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        for (int id : new int[]{R.id.menuAboutUs, R.id.menuFeatures, R.id.menuFeedback, R.id.menuNotifications}) {
            assertNotNull(menu.getContentView().findViewById(id));
        }
        menu.getContentView().findViewById(R.id.menuFaq).performClick();
        assertEquals(FAQsAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!menu.isShowing());
    }
}
