package app.apiclient;

public abstract class ListenerRegistration<A, L> {

    /**
     * The key is accepted but not stored by this base class.
     */
    public ListenerRegistration(ListenerHolder.ListenerKey<L> listenerKey) {
    }

}
