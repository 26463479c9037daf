package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.service.AppUsageuploadDaily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Calendar;

/** Yesterday's app usage is kept as a dailyreport row, stored on the backend, and the row deleted. */
@RunWith(RobolectricTestRunner.class)
public class DailyUsageReportTest {

    @Test
    public void yesterdaysReportIsStoredAndItsRowDeleted() {
        TestBackend.signedInParentWithKid(TestBackend.start(), "daily.report@example.com", false);
        Application app = RuntimeEnvironment.getApplication();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("org.example.game")
                        .setFirstTimeStamp(yesterday.getTimeInMillis() - 3_600_000)
                        .setLastTimeStamp(yesterday.getTimeInMillis())
                        .setLastTimeUsed(yesterday.getTimeInMillis())
                        .setTotalTimeInForeground(30 * 60_000)
                        .build());

        Robolectric.buildIntentService(AppUsageuploadDaily.class).create().get().onHandleIntent(new Intent());
        DatabaseHelper db = new DatabaseHelper(app);
        assertEquals(1, db.getDailyReports().size());
        assertTrue("report not stored", TestBackend.waitFor(() -> db.getDailyReports().isEmpty()));
    }
}
