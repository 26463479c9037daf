/*
 * Base type for listener registrations, typed by client and listener. Its constructor accepts a
 * listener key but stores nothing.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class ListenerRegistration<A, L> {

    public ListenerRegistration(ListenerHolder.ListenerKey<L> listenerKey) {
    }

}
