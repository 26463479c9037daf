/*
 * A weak reference to a Throwable that can serve as a hash key. Its hash is the referent's
 * identity hash, captured at construction, so the hash stays the same after the referent is
 * cleared.
 */
package app.analytics.events;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableRef(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableRef.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableRef other = (ThrowableRef) obj;
        // Two references are equal only when their stored hashes match and both still point to the
        // same object; two cleared references with equal hashes compare equal.
        return identityHash == other.identityHash && get() == other.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
