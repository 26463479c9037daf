/*
 * Implements a connection manager that hands its behaviour to a swappable ConnectionState object,
 * guarded by a shared lock. The connection callbacks onConnected, onConnectionSuspended and
 * notifyResult take the lock before forwarding to the current state. transitionToIdle swaps in a
 * fresh DismissListener, starts it and wakes any thread waiting on stateCondition.
 * sendStateMessage posts tasks for the state machine to a handler on the given looper. isConnected
 * and isSigningIn are answered purely from the class of the current state.
 */
package app.apiclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ApiClientImpl implements ConnectionManager, ConnectionCallbacks {

    /**
     * The lock is supplied by the caller. stateCondition is created from it, so any thread waiting
     * on that condition must hold this same lock.
     */
    public final Lock lock;
    public final Context context;
    public final i4.f_2 clientSettings;
    public final Map clientMap;
    public final l4.d clientSettingsHelper;
    public final Map apiClients;
    public final j4.a_2.a_3 clientBuilder;
    public final ClientCallbacks callbacks;
    public final ConnectionStateListener lifecycle;
    public final ApiClientHandler handler;
    @NotOnlyInitialized
    public volatile ConnectionState state;
    public final Condition stateCondition;
    /**
     * Cleared only when the current state's releasePending returns true.
     */
    public final HashMap pendingMessages = new HashMap<>();
    public int connectionState;

    public ApiClientImpl(Context context, ClientCallbacks callbacks, Lock lock,
                         Looper looper, i4.e_2 clientSettings,
                         Map clientMap,
                         l4.d clientSettingsHelper,
                         Map apiClients, j4.a_2.a_3 clientBuilder,
                         ArrayList callbacksHolders, ConnectionStateListener lifecycle) {
    this.context = context;
    this.lock = lock;
    this.clientSettings = clientSettings;
    this.clientMap = clientMap;
    this.clientSettingsHelper = clientSettingsHelper;
    this.apiClients = apiClients;
    this.clientBuilder = clientBuilder;
    this.callbacks = callbacks;
    this.lifecycle = lifecycle;
    // Points every supplied callbacks holder back at this manager before any state exists. Each
    // element must be a ConnectionCallbacksHolder, or the cast throws ClassCastException.
    int index = 0;
    int size = callbacksHolders.size();
    while(index < size) {
        ((ConnectionCallbacksHolder) callbacksHolders.get(index)).client = this;
        ++index;
    }

    // The handler and condition are created before the initial state, which receives this fully
    // wired instance as its owner.
    this.handler = new ApiClientHandler(this, looper);
    this.stateCondition = lock.newCondition();
    // The initial DismissListener is not started here, whereas transitionToIdle calls begin on its
    // new state.
    this.state = new DismissListener(this);
}

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
            return;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        // The client counts as connected exactly when the current state is an ExitConfirmListener.
        // No lock is taken for this check.
        return this.state instanceof ExitConfirmListener;
    }

    @Override
    public final void connect() {
    }

    @Override
    public final boolean canSatisfy(ClientRequest request) {
        return false;
    }

    @Override
    public final void disconnect() {
        // Runs without the lock. The current state handles disconnection.
        this.state.disconnect();
    }

    @Override
    public final void releasePending() {
        if (this.state.releasePending()) {
            this.pendingMessages.clear();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // Client output is indented two spaces deeper than the manager's own lines. A null prefix
        // becomes "null  " through String.valueOf.
        String innerPrefix = String.valueOf(prefix).concat("  ");
        printWriter.append(prefix).append("mState=").println(this.state);
        // Each api key yields a header line ending in ":", followed by the matching client's own
        // dump written with the deeper prefix.
        for (j4.a_2 api : (Set<j4.a_2>) this.apiClients.keySet()) {
            printWriter.append(prefix).append(api.c).println(":");
            j4.a_2.e_2 client = (j4.a_2.e_2) this.clientMap.get(api.b);
            l4.p_2.j(client);
            client.f(innerPrefix, fileDescriptor, printWriter, args);
        }
    }

    @Override
    public final boolean isSigningIn() {
        return this.state instanceof SigningInState;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final com.google.android.gms.common.api.internal.a_2 enqueue(com.google.android.gms.common.api.internal.a_2 apiCall) {
        // The call's i method runs before it reaches the current state. Whatever the state's
        // enqueue returns is returned unchanged.
        apiCall.i();
        return this.state.enqueue(apiCall);
    }

    public final void transitionToIdle() {
        this.lock.lock();
        try {
            // Replacing, starting and signalling all happen under the lock, so waiters on
            // stateCondition wake only after the new state has begun.
            this.state = new DismissListener(this);
            this.state.begin();
            this.stateCondition.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void sendStateMessage(StateTask stateTask) {
        // Message code 1 carries the task as its object. ApiClientHandler processes it on the
        // looper thread passed to the constructor.
        Message message = this.handler.obtainMessage(1, stateTask);
        this.handler.sendMessage(message);
    }

    @Override
    public final void notifyResult(i4.b_2 connectionResult, j4.a_2 api, boolean optional) {
        this.lock.lock();
        try {
            this.state.onConnectionResult(connectionResult, api, optional);
        }
        finally {
            this.lock.unlock();
        }
    }

}
