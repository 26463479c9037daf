/*
 * Forwards each Android activity lifecycle callback to the measurement initializer as a task on
 * its one-thread executor, so the work runs off the calling thread in the order the callbacks
 * arrive. Only the save-state callback waits for its task, so that data from the background can be
 * merged into the framework's bundle.
 */
package app.analytics.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final MeasurementInitializer initializer;

    public ActivityLifecycleListener(MeasurementInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.initializer.submit(new CallbackTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroy and resume share ActivityStateTask; the last argument (1 here, 0 on resume) is
        // what tells the two callbacks apart.
        this.initializer.submit(new ActivityStateTask(this, activity, 1));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.initializer.submit(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.initializer.submit(new ActivityStateTask(this, activity, 0));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        DismissListener contentHolder = new DismissListener();
        this.initializer.submit(new ActivitySaveStateCallback(this, activity, contentHolder));
        // Blocks the calling thread until the task fills the holder, with a limit of 50 passed to
        // awaitBundle; a null result leaves the outgoing bundle as it was.
        Bundle savedData = contentHolder.awaitBundle(50L);
        if (savedData != null) {
            bundle.putAll(savedData);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.initializer.submit(new ScheduleFragment(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.initializer.submit(new ActivityStoppedTask(this, activity));
    }
}
