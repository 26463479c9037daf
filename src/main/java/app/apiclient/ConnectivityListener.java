/*
 * Forwards background-state changes to the owning ApiManager. Each change is posted as message
 * code 1, with the flag boxed as a Boolean, to the manager's handler. The change is therefore
 * handled on that handler's thread rather than on the caller's.
 */
package app.apiclient;

import android.os.Handler;
import android.os.Message;

public final class ConnectivityListener implements BackgroundStateMonitor.Listener {

    public final ApiManager owner;

    public ConnectivityListener(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        Handler handler = this.owner.handler;
        Message message = handler.obtainMessage(1, Boolean.valueOf(background));
        handler.sendMessage(message);
    }
}
