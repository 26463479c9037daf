/*
 * A status listener that deletes one pending result from a PendingResultRegistry whenever its
 * onComplete fires, whatever the status. A completed result is therefore no longer seen by
 * cancelAll.
 */
package app.apiclient;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemover implements PendingResult.StatusListener {

    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public ResultRemover(PendingResultRegistry registry, BaseImplementation.ApiMethodImpl apiCall) {
        this.registry = registry;
        // The call is stored as a BasePendingResult, the same object ApiCallRunner uses as its key
        // in the registry.
        this.result = apiCall;
    }

    @Override
    public final void onComplete(Status status) {
        this.registry.pendingResults.remove(this.result);
    }
}
