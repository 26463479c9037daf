package h9;

import app.analytics.events.f9_2;

import java.util.List;

import p5.n2_2;
import p5.q2_2;

/**
 * Stateless shared instance with empty callback methods that also
 * serves as a value supplier.
 */
public final class DefaultEmptyCallback implements kb.d, n2_2 {
    public static final DefaultEmptyCallback instance = new DefaultEmptyCallback();

    /**
     * Response and failure are both ignored.
     */
    @Override
    public void e(kb.b_2 call, kb.f0_2 response) {

    }

    @Override
    public void l(kb.b_2 call, Throwable t) {

    }

    @Override
    public Object zza() {
        List list = q2_2.a_5;
        // Returns the p() value of the f9_2.n.zza() result.
        return f9_2.n.zza().p();
    }
}
