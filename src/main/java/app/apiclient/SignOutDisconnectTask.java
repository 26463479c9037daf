/*
 * A Runnable that calls h on the session's client with the client's fully qualified class name
 * followed by " disconnecting because it was signed out."
 */
package app.apiclient;

public final class SignOutDisconnectTask implements Runnable {

    public final ManagerHolder ownerHolder;

    public SignOutDisconnectTask(ManagerHolder holder) {
        this.ownerHolder = holder;
    }

    @Override
    public final void run() {
        j4.a_2.e_2 apiClient = this.ownerHolder.client.client;
        apiClient.h(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
