package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.receivers.MyAppsUsageAlarm;
import com.evmero.kidsecure.receivers.RebootReceiver;
import com.evmero.kidsecure.service.AppsavejobService;
import com.evmero.kidsecure.service.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Boot starts the engine on a paired kid device, and so does a removed task. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootStartsTheServiceForAPairedKid() {
        Application app = DeviceTestSupport.pairedKidDevice();
        new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());

        // the engine's start schedules the hourly job and the daily usage upload alarm
        Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(2);
        assertEquals(AppsavejobService.class.getName(), job.getService().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyAppsUsageAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aRemovedTaskBringsTheEngineBack() {
        Application app = DeviceTestSupport.pairedKidDevice();
        BackgroundService engine = Robolectric.buildService(BackgroundService.class, new Intent("Start")).create().startCommand(0, 1).get();
        engine.onTaskRemoved(new Intent());
        assertTrue("RestartServiceWorker did not start the engine", TestBackend.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedService();
            return next != null && BackgroundService.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}
