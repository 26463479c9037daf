/*
 * Base for calls that report through a task completion source. Subclasses implement doExecute, and
 * run turns its failures into results. A RemoteException becomes a Status through
 * ApiCall.fromException, wrapped in j4.b_2. A DeadObjectException is reported the same way and
 * then rethrown. Runtime exceptions go to the task source directly.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends BaseApiCall {

    public final v5.m_2 taskCompletionSource;

    @Override
    public final void setFailure(Status status) {
        this.taskCompletionSource.c(new j4.b_2(status));
    }

    @Override
    public final void setException(RuntimeException runtimeException) {
        this.taskCompletionSource.c(runtimeException);
    }

    @Override
    public final void run(ClientSession session) throws DeadObjectException {
        try {
            this.doExecute(session);
            return;
        }
        catch (DeadObjectException deadObjectException) {
            // The failure is reported before rethrowing, so the task is completed before the
            // caller sees the exception.
            this.setFailure(ApiCall.fromException(deadObjectException));
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            this.setFailure(ApiCall.fromException(remoteException));
            return;
        }
        catch (RuntimeException runtimeException) {
            this.taskCompletionSource.c(runtimeException);
            return;
        }
    }

    /**
     * Subclasses do their remote work here. run catches any RemoteException or runtime exception
     * thrown from it.
     */
    public abstract void doExecute(ClientSession session) throws RemoteException;

    public TaskApiCall(int type, v5.m_2 taskCompletionSource) {
        super(type);
        this.taskCompletionSource = taskCompletionSource;
    }
}
