/*
 * Tracks outstanding pending results and task completion sources, each stored with a flag, so they
 * can all be failed with one Status. Both maps are synchronized WeakHashMaps, so an entry
 * disappears once its key is otherwise unreachable.
 */
package app.apiclient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {

    public final Map pendingResults;
    public final Map pendingTasks;

    public PendingResultRegistry() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
        this.pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());
    }

    public final void cancelAll(boolean all, Status status) {
        HashMap results;
        HashMap tasks;
        synchronized (this.pendingResults) {
            // Each map is copied while holding its own monitor, as iterating a synchronized map
            // requires. The loops below then run over stable snapshots without holding either lock
            // while calling out.
            results = new HashMap<>(this.pendingResults);
        }
        synchronized (this.pendingTasks) {
            tasks = new HashMap<>(this.pendingTasks);
        }
        Iterator iterator = results.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // When all is false, only entries flagged true are cancelled. For example, an entry
            // stored with false is skipped by cancelAll(false, s) but failed by cancelAll(true,
            // s).
            if (!all && !((Boolean) entry.getValue())) continue;
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!all && !((Boolean) entry.getValue())) continue;
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }
    
}
