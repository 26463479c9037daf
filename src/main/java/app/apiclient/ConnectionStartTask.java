/*
 * A state task tied to a SigningInState. When it times out, it reports a connection suspension
 * with cause 1 to that owner.
 */
package app.apiclient;

public final class ConnectionStartTask extends StateTask {

    public final SigningInState owner;

    public ConnectionStartTask(SigningInState owner, ConnectionState state) {
        super(state);
        this.owner = owner;
    }

    @Override
    public final void onTimeout() {
        this.owner.onConnectionSuspended(1);
    }

}
