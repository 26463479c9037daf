/*
 * Provides one process-wide executor for background work, backed by a pool of two threads named
 * from "GAC_Executor".
 */
package app.apiclient;

import com.google.android.gms.common.util.concurrent.NumberedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutors {

    public static final ExecutorService executor;

    static {
        NumberedThreadFactory threadFactory = new NumberedThreadFactory("GAC_Executor");
        // Core and maximum size are both 2 and the queue is unbounded, so extra tasks wait in the
        // queue instead of starting more threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Even the two core threads end after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides ThreadPoolExecutor's setters, so callers cannot resize or reconfigure
        // the pool.
        executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

}
