/*
 * Wraps one api call of type a_2 so it can be run against a client session, with its failures
 * reported back to the call. run passes the session's client to the call's k method. Remote
 * failures become a Status with code 8, which goes to the call's l method. Runtime exceptions go
 * through setException. registerPending records the call in a PendingResultRegistry and attaches a
 * ResultRemover built for that registry and call.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class ApiCallRunner extends ApiCall {

    public final com.google.android.gms.common.api.internal.a_2 apiCall;

    public ApiCallRunner(f4.l_2 apiCall) {
        super(1);
        this.apiCall = apiCall;
    }

    @Override
    public final void setFailure(Status status) {
        try {
            this.apiCall.l(status);
        }
        catch (IllegalStateException illegalStateException) {
            Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
        }
    }

    @Override
    public final void setException(RuntimeException runtimeException) {
        // The status message is built by passing n.k the exception's simple class name, the
        // separator ": " and its localized message.
        Status status = new Status(10, androidx.activity.n.k(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()));
        try {
            this.apiCall.l(status);
        }
        catch (IllegalStateException illegalStateException) {
            Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
        }
    }

    @Override
    public final void run(ClientSession session) throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a_2 apiCall = this.apiCall;
            j4.a_2.e_2 client = session.client;
            try {
                apiCall.k(client);
            }
            catch (DeadObjectException deadObjectException) {
                apiCall.l(new Status(8, null, deadObjectException.getLocalizedMessage()));
                throw deadObjectException;
            }
            catch (RemoteException remoteException) {
                apiCall.l(new Status(8, null, remoteException.getLocalizedMessage()));
            }
        }
        catch (RuntimeException runtimeException) {
            this.setException(runtimeException);
        }
    }

    @Override
    public final void registerPending(PendingResultRegistry registry, boolean all) {
        // cancelAll reads the flag stored here. An entry stored with false is cancelled only when
        // cancelAll is asked to cancel all.
        registry.pendingResults.put(this.apiCall, all);
        this.apiCall.a(new ResultRemover(registry, this.apiCall));
    }
}
