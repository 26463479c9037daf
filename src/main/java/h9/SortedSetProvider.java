package h9;

import app.analytics.events.f9_2;

import java.util.List;
import java.util.TreeSet;

import p5.n2_2;
import p5.q2_2;

/**
 * Stateless shared instance serving as an empty callback, a value
 * supplier and a sorted set constructor.
 */
public final class SortedSetProvider implements kb.d, n2_2, w8.j_2 {
    public static final SortedSetProvider instance = new SortedSetProvider();

    @Override
    public void e(kb.b_2 call, kb.f0_2 response) {

    }

    @Override
    public Object k() {
        // Each call returns a new, empty sorted set.
        return new TreeSet<>();
    }

    @Override
    public void l(kb.b_2 call, Throwable t) {

    }

    @Override
    public Object zza() {
        List list = q2_2.a_5;
        // The zzh() value is narrowed to int, dropping any high bits.
        return (int) f9_2.n.zza().zzh();
    }
}
