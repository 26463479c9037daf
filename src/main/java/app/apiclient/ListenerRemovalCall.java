/*
 * A task call of type 4 that unregisters a listener stored in a session under a listener key. Its
 * feature and auto-resolve answers come from the stored registration. doExecute removes the
 * registration, calls its unregister function with the session client and the task completion
 * source, then clears the listener holder. If no registration exists for the key, the task is
 * completed with false.
 */
package app.apiclient;

import android.os.RemoteException;

public final class ListenerRemovalCall extends TaskApiCall {

    public final ListenerHolder.ListenerKey listenerKey;

    public ListenerRemovalCall(ListenerHolder.ListenerKey listenerKey, v5.m_2 taskCompletionSource) {
        super(4, taskCompletionSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final void registerPending(PendingResultRegistry registry, boolean all) {
    }

    @Override
    public final boolean autoResolves(ClientSession session) {
        RegistrationHolder holder = (RegistrationHolder)session.registrations.get(this.listenerKey);
        // With no registration for the key, the call does not auto-resolve.
        boolean autoResolve = holder != null && holder.register.autoResolve;
        return autoResolve;
    }

    @Override
    public final i4.d[] getFeatures(ClientSession session) {
        RegistrationHolder holder = (RegistrationHolder)session.registrations.get(this.listenerKey);
        if (holder == null) {
            // With no registration for the key, no feature requirements are reported.
            return null;
        }
        return holder.register.features;
    }

    @Override
    public final void doExecute(ClientSession session) throws RemoteException {
        // Using remove rather than get takes the registration out of the session first. A repeat
        // call with the same key then finds nothing and completes with false.
        RegistrationHolder holder = (RegistrationHolder)session.registrations.remove(this.listenerKey);
        if (holder != null) {
            BuiltListenerRegistration unregister = (BuiltListenerRegistration) holder.unregister;
            unregister.builder.unregisterFunction.accept(session.client, this.taskCompletionSource);
            ListenerHolder listenerHolder = holder.register.listenerHolder;
            // Once unregistered, the holder no longer refers to the listener or its key.
            listenerHolder.listener = null;
            listenerHolder.key = null;
        } else {
            this.taskCompletionSource.d(Boolean.FALSE);
        }
    }
}
