/*
 * Wraps a ClientSession so SignOutDisconnectTask can reach its client.
 */
package app.apiclient;

public final class ManagerHolder {

    public final ClientSession client;

    public ManagerHolder(ClientSession session) {
        this.client = session;
    }
}
