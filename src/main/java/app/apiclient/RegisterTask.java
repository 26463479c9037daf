/*
 * A task call of type 3 that registers a listener with the session's client through the
 * registration's register function. When the listener holder has a key, it also records the
 * registration in the session under that key, where ListenerRemovalCall later looks it up.
 */
package app.apiclient;

import android.os.RemoteException;

public final class RegisterTask extends TaskApiCall {

   public final RegistrationHolder registration;

    public RegisterTask(RegistrationHolder registration, v5.m_2 taskCompletionSource) {
        super(3, taskCompletionSource);
        this.registration = registration;
    }

    @Override
    public final void registerPending(PendingResultRegistry registry, boolean all) {
    }

    @Override
    public final boolean autoResolves(ClientSession session) {
        return this.registration.register.autoResolve;
    }

    @Override
    public final i4.d[] getFeatures(ClientSession session) {
        return this.registration.register.features;
    }

    @Override
    public final void doExecute(ClientSession session) throws RemoteException {
        // The cast requires the register side to be a HomePressListener, whose builder supplies
        // the register function.
        HomePressListener register = (HomePressListener) this.registration.register;
        register.builder.registerFunction.accept(session.client, this.taskCompletionSource);
        ListenerHolder.ListenerKey key = this.registration.register.listenerHolder.key;
        // A holder without a key is still registered with the client but is not stored, so it
        // cannot be removed by key later.
        if (key != null) {
            session.registrations.put(key, this.registration);
        }
    }
}
