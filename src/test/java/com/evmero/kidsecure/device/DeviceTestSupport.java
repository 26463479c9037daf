package com.evmero.kidsecure.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceStore;

/** A paired kid device: its prefs, installed apps, and the usage events a device would report. */
final class DeviceTestSupport {
    private DeviceTestSupport() {
    }

    static Application pairedKidDevice() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app);
        PreferenceStore.putLong("kidid", 7L);
        PreferenceStore.putLong("parentid", 3L);
        PreferenceStore.putBoolean("userinparentmode", false);
        PreferenceStore.putBoolean("devicelocked", false);
        return app;
    }

    static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
    }

    /** The app moves to the foreground, as the device's usage events report it. */
    static void bringToForeground(Application app, String packageName) {
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(packageName, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }
}
