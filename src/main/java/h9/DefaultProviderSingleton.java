/*
 * One stateless class answers several single-method interfaces with fixed behaviour: a response
 * pair that does nothing, a factory for a new concurrent sorted map, a component factory that
 * delegates to the Firebase Messaging registrar, a continuation that yields -1 for any task, and a
 * supplier that returns the o() accessor of f9_2.n.zza().
 */
package h9;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import app.analytics.events.f9_2;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import p5.n2_2;
import p5.q2_2;

/**
 * Stateless shared instances serving several callback, factory and
 * constructor interfaces.
 */
public final class DefaultProviderSingleton implements kb.d, n2_2, v5.c_2, m7.f_2, w8.j_2 {
    /**
     * The three instances behave the same; the class has no fields, so they differ only by
     * identity.
     */
    public static final DefaultProviderSingleton instanceA = new DefaultProviderSingleton();
    public static final DefaultProviderSingleton instanceB = new DefaultProviderSingleton();
    public static final DefaultProviderSingleton instanceC = new DefaultProviderSingleton();

    @Override
    public Object b(m7.y container) {
        return FirebaseMessagingRegistrar._lambda$getComponents$0$FirebaseMessagingRegistrar(container);
    }

    @Override
    public void e(kb.b_2 call, kb.f0_2 response) {

    }

    @Override
    public Object k() {
        // Each call builds a new, empty map, so no two callers share one.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public void l(kb.b_2 call, Throwable t) {

    }

    @Override
    public Object then(v5.l_2 task) {
        Object value = r8.i_2.b;
        return -1;
    }

    @Override
    public Object zza() {
        List list = q2_2.a_5;
        return f9_2.n.zza().o();
    }
}
