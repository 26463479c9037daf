/*
 * Map base that forwards lookups, size, emptiness, equality and hashing to a delegate map, leaving
 * mutation and views to subclasses.
 */
package app.map;

import java.util.HashMap;
import java.util.Map;

public abstract class DelegatingMap<K, V>
        extends AbstractMapBase<K, V> {
    /**
     * Transient, so default serialization skips it; the no-arg constructor leaves it null until a
     * subclass assigns it.
     */
    public transient Map<K, V> delegate;

    public DelegatingMap(
            HashMap linkedHashMap) {
        this.delegate = linkedHashMap;
    }

    public DelegatingMap() {}


    @Override
    public final boolean containsKey(Object obj) {
        return delegate.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return delegate.containsValue(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise the delegate decides, so maps with matching
        // entries compare equal.
        if (obj == this)
            return true;
        return this.delegate.equals(obj);
    }

    @Override
    public final V get(Object obj) {
        return delegate.get(obj);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
