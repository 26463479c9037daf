/*
 * Stateless shared instances answer several single-method interfaces: a response handler that
 * writes an error-level log line, a failure handler that does nothing, a factory for a new
 * ArrayDeque, a continuation that returns 403 for any task, and a supplier that returns the zzD()
 * accessor value cast to int.
 */
package h9;

import android.util.Log;

import app.analytics.events.f9_2;

import java.util.ArrayDeque;
import java.util.List;

import p5.n2_2;
import p5.q2_2;

/**
 * Stateless shared instances serving as a logging callback, a value
 * supplier, a task continuation and a deque constructor.
 */
public final class LoggingDequeProvider implements kb.d, n2_2, v5.c_2, w8.j_2 {
    public static final LoggingDequeProvider instanceA = new LoggingDequeProvider();
    public static final LoggingDequeProvider instanceB = new LoggingDequeProvider();

    @Override
    public void e(kb.b_2 call, kb.f0_2 response) {
        Log.e("Jordan", "onsucess:=======> Called ");
    }

    @Override
    public Object k() {
        // A new deque is built on each call, so no two callers share one.
        return new ArrayDeque<>();
    }

    @Override
    public void l(kb.b_2 call, Throwable t) {

    }

    @Override
    public Object then(v5.l_2 task) {
        Object value = r8.i_2.b;
        return 403;
    }

    @Override
    public Object zza() {
        List list = q2_2.a_5;
        return (int) f9_2.n.zza().zzD();
    }
}
