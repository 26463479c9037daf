package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemover implements j4.f_2.a_2 {

    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public ResultRemover(PendingResultRegistry registry, com.google.android.gms.common.api.internal.a_2 apiCall) {
        this.registry = registry;
        this.result = apiCall;
    }

    @Override
    public final void a(Status status) {
        // Once a result completes, it is removed from the registry so cancelAll no longer touches
        // it.
        this.registry.pendingResults.remove(this.result);
    }
}
