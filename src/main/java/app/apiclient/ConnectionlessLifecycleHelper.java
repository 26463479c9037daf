/*
 * Ties an ApiManager to the lifecycle of a ScheduleFragment, registering itself with the fragment
 * under the tag "ConnectionlessLifecycleHelper". On start and resume it registers with the
 * manager, but only while it holds callbacks. On stop it detaches itself from the manager under
 * ApiManager.lock. Errors and sign-outs are forwarded to the manager.
 */
package app.apiclient;

import android.os.Handler;

public final class ConnectionlessLifecycleHelper extends LifecycleCallback {

    public final p.b_2 registeredCallbacks;
    public final ApiManager owner;

    public ConnectionlessLifecycleHelper(ScheduleFragment fragment, ApiManager owner) {
        super(fragment);
        Object defaultInstance = i4.e_2.c;
        this.registeredCallbacks = new p.b_2<>(0);
        this.owner = owner;
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        // An empty callbacks set gives the manager nothing to track, so no registration happens.
        if(!this.registeredCallbacks.isEmpty()) {
            this.owner.registerLifecycleHelper(this);
        }
    }

    @Override
    public final void onStart() {
        super.started = true;
        if(!this.registeredCallbacks.isEmpty()) {
            this.owner.registerLifecycleHelper(this);
        }
    }

    @Override
    public final void onStop() {
        super.started = false;
        ApiManager manager = this.owner;
        synchronized(ApiManager.lock) {
            // The manager's helper and keys are cleared only if this helper is the one currently
            // registered, so stopping a stale helper leaves a newer one in place.
            if(manager.lifecycleHelper == this) {
                manager.lifecycleHelper = null;
                manager.lifecycleHelperKeys.clear();
                return;
            }
        }
    }

    @Override
    public final void onError(i4.b_2 connectionResult, int requestCode) {
        this.owner.handleConnectionError(connectionResult, requestCode);
    }

    @Override
    public final void onSignOut() {
        Handler handler = this.owner.handler;
        // Sends message code 3 to the manager's handler; ApiManager decides what it does.
        handler.sendMessage(handler.obtainMessage(3));
    }
}
