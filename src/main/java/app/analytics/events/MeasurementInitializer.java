/*
 * A process-wide singleton that starts measurement on a background executor and routes activity
 * lifecycle events to it. The constructor creates a pool with one thread, queues a StartupTask and
 * then registers an ActivityLifecycleListener, so every later callback becomes a task on the same
 * queue. Because one thread drains a FIFO queue, tasks run in the order they were submitted.
 * handleStartupError records fatal failures in dataCollectionDisabled and logs every failure.
 */
package app.analytics.events;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.support.AppHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementInitializer {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a half-built object.
     */
    public static volatile MeasurementInitializer instance;

    public final ExecutorService executor;
    public final o5.Dispatcher dispatcher;
    public final ArrayList listeners;
    public volatile MeasurementService analytics;
    public boolean dataCollectionDisabled;
    public int initState;


    public MeasurementInitializer(Context context, Bundle bundle) {
        // One core thread, one maximum thread and an unbounded queue mean extra tasks wait in line
        // instead of starting new threads or being rejected.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), new InitializerThreadFactory());
        // Lets the only thread exit after 60 seconds idle; the pool starts a new one on the next
        // submit.
        threadPool.allowCoreThreadTimeOut(true);
        this.executor = Executors.unconfigurableExecutorService(threadPool);
        this.dispatcher = new o5.Dispatcher(this);
        this.listeners = new ArrayList<>();
        try {
            // The result is discarded, and an IllegalStateException is swallowed, so construction
            // continues either way.
            AppHelper.getGoogleAppId(context, p5.ResourceLookup.forContext(context));
        } catch (IllegalStateException ignored) {
        }
        // The startup task is queued before the lifecycle listener is registered, so it runs ahead
        // of every lifecycle task.
        this.submit(new StartupTask(this, context, bundle));
        Application application = (Application) context.getApplicationContext();
        if (application == null) {
            Log.w("", "Unable to register lifecycle notifications. Application null.");
        } else {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        }
    }

    public static MeasurementInitializer getInstance(Context context, Bundle bundle) {
        l4.OptionsValidator.checkNotNull(context);
        // Only the first successful call builds the instance; the bundle passed by later calls is
        // ignored.
        if (instance == null) {
            synchronized (MeasurementInitializer.class) {
                if (instance == null) {
                    instance = new MeasurementInitializer(context, bundle);
                }
            }
        }
        return instance;
    }

    public final void submit(InitializerTask task) {
        this.executor.execute(task);
    }

    public final void handleStartupError(Exception exc, boolean fatal, boolean forward) {
        // The flag is sticky: once a fatal error sets it, later non-fatal calls cannot clear it.
        this.dataCollectionDisabled |= fatal;
        if (!fatal) {
            if (forward) {
                // Forwarding happens only for non-fatal errors with forward set.
                submit(new CallbackTask(this, exc));
            }
            Log.w("", "Error with data collection. Data lost.", exc);
            return;
        }
        Log.w("", "Data collection startup failed. No data will be collected.", exc);
    }
}
