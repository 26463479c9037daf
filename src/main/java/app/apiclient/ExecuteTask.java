/*
 * A Runnable that calls handleConnected on a ClientSession, so that step can be posted to another
 * thread or queue.
 */
package app.apiclient;

public final class ExecuteTask implements Runnable {

    public final ClientSession helper;

    public ExecuteTask(ClientSession session) {
        this.helper = session;
    }

    @Override
    public final void run() {
        this.helper.handleConnected();
    }
}
