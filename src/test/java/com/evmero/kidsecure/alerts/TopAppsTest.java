package com.evmero.kidsecure.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.TopAppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Calendar;

/** Today's usage stats, fed to the platform, show on the top-apps screen longest first. */
@RunWith(RobolectricTestRunner.class)
public class TopAppsTest {

    public static void installLauncherApp(PackageManager pm, String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void showsTodaysTopAppsInOrder() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageManager pm = host.getPackageManager();
        installLauncherApp(pm, "org.example.reader", "Reader");
        installLauncherApp(pm, "org.example.game", "Game");
        installLauncherApp(pm, "org.example.chat", "Chat");

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) host.getSystemService(Context.USAGE_STATS_SERVICE);
        String[] pkgs = {"org.example.reader", "org.example.game", "org.example.chat"};
        long[] minutes = {20, 90, 45};
        for (int i = 0; i < pkgs.length; i++) {
            shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkgs[i])
                    .setFirstTimeStamp(midnight.getTimeInMillis() + 1000)
                    .setLastTimeStamp(now - 1000)
                    .setLastTimeUsed(now - 2000)
                    .setTotalTimeInForeground(minutes[i] * 60_000)
                    .build());
        }

        TopAppsFragment fragment = new TopAppsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        assertTrue("top apps not shown", TestBackend.waitFor(() ->
                "Game".contentEquals(((TextView) root.findViewById(R.id.appName1)).getText())));
        assertEquals("Chat", ((TextView) root.findViewById(R.id.appName2)).getText().toString());
        assertEquals("Reader", ((TextView) root.findViewById(R.id.appName3)).getText().toString());
        assertEquals("1 hr 30 mins", ((TextView) root.findViewById(R.id.tvapp1time)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.constapp4).getVisibility());
        assertEquals(3, fragment.barChart.getBars().size());
    }
}
