/*
 * Adapts an Android Handler to Executor by posting each runnable to the handler, so tasks run
 * later on that handler's looper thread.
 */
package app.apiclient;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
