/*
 * A Runnable that passes a stored error code to a ClientSession's handleConnectionSuspended, so
 * that call can be deferred to another thread or queue.
 */
package app.apiclient;

public final class RetryConnectTask implements Runnable {

    public final ClientSession client;
    public final int errorCode;

    public RetryConnectTask(ClientSession session, int errorCode) {
        this.client = session;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        this.client.handleConnectionSuspended(this.errorCode);
    }
}
