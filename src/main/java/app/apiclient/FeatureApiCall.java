/*
 * Runs an api method built by ApiMethodBase.Builder against a session and sends every outcome to a
 * task source. run gives the builder's remoteCall the session's client and the task source. Remote
 * failures become a Status through ApiCall.fromException, and runtime exceptions go to the task
 * source directly. A DeadObjectException is rethrown as it is. Feature needs and auto-resolve come
 * from the method, and registerPending tracks the task source in a PendingResultRegistry.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class FeatureApiCall extends BaseApiCall {

    public final ApiMethodBase apiMethod;
    public final v5.m_2 taskSource;
    public final androidx.activity.o_2 errorMapper;

    public FeatureApiCall(int type, ResolvedApiMethod apiMethod, v5.m_2 taskSource, androidx.activity.o_2 errorMapper) {
        super(type);
        this.taskSource = taskSource;
        this.apiMethod = apiMethod;
        this.errorMapper = errorMapper;
        // A type 2 call may not use a method that auto-resolves missing features. Constructing one
        // throws IllegalArgumentException, after the fields have already been assigned.
        if (type == 2 && apiMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void setFailure(Status status) {
        // Before the task source's c method receives the status, it passes through
        // androidx.activity.o_2.p.
        this.taskSource.c(androidx.activity.o_2.p(status));
    }

    @Override
    public final void setException(RuntimeException runtimeException) {
        this.taskSource.c(runtimeException);
    }

    @Override
    public final void run(ClientSession session) throws DeadObjectException {
        try {
            // The cast expects the method to be a ResolvedApiMethod, which the constructor's
            // parameter type ensures. build already checked that the builder's remoteCall is
            // non-null.
            ResolvedApiMethod resolvedApiMethod = (ResolvedApiMethod)this.apiMethod;
            ApiMethodBase.Builder method = resolvedApiMethod.builder;
            method.remoteCall.accept(session.client, this.taskSource);
        }
        catch (DeadObjectException deadObjectException) {
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            this.setFailure(ApiCall.fromException(remoteException));
            return;
        }
        catch (RuntimeException runtimeException) {
            this.taskSource.c(runtimeException);
            return;
        }
    }

    @Override
    public final boolean autoResolves(ClientSession session) {
        return this.apiMethod.autoResolve;
    }

    @Override
    public final i4.d[] getFeatures(ClientSession session) {
        return this.apiMethod.features;
    }

    @Override
    public final void registerPending(PendingResultRegistry registry, boolean all) {
        // cancelAll reads the flag stored here, just as it does for ApiCallRunner's entries.
        registry.pendingTasks.put(this.taskSource, all);
        this.taskSource.a.b(new k1.a_2(registry, this.taskSource));
    }
}
