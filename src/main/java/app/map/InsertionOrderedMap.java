/*
 * Map that remembers the order in which keys were first added. Mappings live in the HashMap
 * delegate, and keyOrder lists each key once. put appends only keys the delegate lacks, and remove
 * drops the key from both, so the two must change together. The key, value and entry views read
 * the live map, and their iterators walk keyOrder, giving first-insertion order. Serialization
 * writes keyOrder by default and the delegate as a separate object, and reading restores them in
 * the same order.
 */
package app.map;

import entries.AbstractKeyEntry;

import iterators.IteratorWrapper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InsertionOrderedMap<K, V>
        extends DelegatingMap<K, V>
        implements Serializable {

    // keys in the order they were first added
    public final ArrayList<K> keyOrder;

    @Override
    public final void clear() {
        this.delegate.clear();
        this.keyOrder.clear();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return new EntrySetView(this, this.keyOrder);
    }

    @Override
    public final Set<K> keySet() {
        return new KeySetView(this);
    }

    /**
     * Replacing a value keeps the key's position: put a, put b, then put a again leaves keyOrder
     * as [a, b]. A new key is appended after the delegate stores it.
     */
    @Override
    public final V put(K k, V v) {
        if (this.delegate.containsKey(k)) {
            return this.delegate.put(k, v);
        } else {
            V old = this.delegate.put(k, v);
            this.keyOrder.add(k);
            return old;
        }
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> from) {
        // Goes through put, so new keys are appended in the source map's iteration order.
        for (Map.Entry entry : from.entrySet()) {
            this.put((K) entry.getKey(), (V) entry.getValue());
        }

    }

    @Override
    public final V remove(Object key) {
        // A missing key returns null without touching keyOrder; for a present key,
        // ArrayList.remove scans the list, so the cost grows with the number of keys.
        if (this.delegate.containsKey(key)) {
            V result = this.delegate.remove(key);
            this.keyOrder.remove(key);
            return result;
        } else {
            return null;
        }
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            Iterable<Map.Entry<K, V>> entries = this.entrySet();
            boolean first = true;

            Map.Entry entry;
            Object k;
            Object v;
            // The update clause appends key=value after the body has written the separator, so
            // entries a=1 then b=2 give {a=1, b=2}.
            for (Iterator iterator = entries.iterator(); iterator.hasNext(); sb.append((Object) ("" + k + '=' + v))) {
                entry = (Map.Entry) iterator.next();

                k = entry.getKey();
                v = entry.getValue();
                if (first) {
                    first = false;
                } else {
                    sb.append((CharSequence) ", ");
                }

                // Writing "(this Map)" in place of the map itself stops a self-referencing map
                // from recursing endlessly through its own toString.
                if (k == this) {
                    k = "(this Map)";
                }
                if (v == this) {
                    v = "(this Map)";
                }
            }

            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public final Collection<V> values() {
        return new ValuesView(this);
    }

    public InsertionOrderedMap() {
        super(new HashMap());
        this.keyOrder = new ArrayList<>();
        this.keyOrder.addAll(this.delegate.keySet());
    }

    // The delegate is transient, so its mappings are written after keyOrder and read back into a
    // new HashMap.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(new HashMap<>(this.delegate));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must read in the same order writeObject wrote: the default fields (keyOrder) first, then
        // the delegate map.
        this.delegate = (HashMap<K, V>) in.readObject();
    }

    public static final class KeySetView<K>
            extends AbstractSet<K> {
        public final InsertionOrderedMap<K, Object> map;

        public final boolean contains(Object element) {
            return this.map.containsKey(element);
        }

        /**
         * Keys come from unwrapping the entry iterator, so they follow keyOrder.
         */
        public final Iterator<K> iterator() {
            return new KeyIterator(((EntrySetView) this.map.entrySet()).iterator());
        }

        @Override
        public final int size() {
            return this.map.size();
        }

        public final void clear() {
            this.map.clear();
        }

        public KeySetView(InsertionOrderedMap<K, ?> map) {
            this.map = (InsertionOrderedMap<K, Object>) map;
        }
    }

    public static final class ValuesView<V>
            extends AbstractList<V> {
        public final InsertionOrderedMap<Object, V> map;

        public final boolean contains(Object element) {
            return this.map.containsValue(element);
        }

        /**
         * Index i is the i-th key in insertion order; an index outside keyOrder makes
         * ArrayList.get throw IndexOutOfBoundsException.
         */
        public final V get(int index) {
            return this.map.get(this.map.keyOrder.get(index));
        }

        public final Iterator<V> iterator() {
            return new ValueIterator(((EntrySetView) this.map.entrySet()).iterator());
        }

        @Override
        public final int size() {
            return this.map.size();
        }

        /**
         * Removes the whole mapping for the indexed key, which shifts later positions down by one.
         */
        public final V remove(int index) {
            V removed = this.map.remove(this.map.keyOrder.get(index));

            return removed;
        }

        /**
         * Replaces only the value; the key keeps its position because put does not reorder
         * existing keys.
         */
        public final V set(int index, V element) {
            return (V) this.map.put(this.map.keyOrder.get(index), element);
        }

        public final void clear() {
            this.map.clear();
        }

        public ValuesView(InsertionOrderedMap<?, V> map) {
            this.map = (InsertionOrderedMap<Object, V>) map;
        }
    }

    public static final class ValueEntry<K, V>
            extends AbstractKeyEntry<K, V> {
        public final InsertionOrderedMap<K, V> map;

        /**
         * Reads through the map on every call, so the entry reflects later value changes.
         */
        public final V getValue() {
            return this.map.get(this.key);
        }

        /**
         * Writes straight to the delegate without touching keyOrder, and returns the value the
         * delegate held before.
         */
        public final V setValue(V newValue) {
            return this.map.delegate.put(this.key, newValue);
        }

        public ValueEntry(InsertionOrderedMap<K, V> map, K key) {
            super(key);
            this.map = map;
        }
    }

    public static final class EntryIterator<K, V>
            extends IteratorWrapper {

        public final InsertionOrderedMap<K, V> map;

        /**
         * The key last returned by next, which remove needs in order to drop its mapping from the
         * delegate.
         */
        public K currentKey;

        /**
         * Walks the keyOrder list directly, so adding a new key through put during iteration
         * changes that ArrayList and its fail-fast iterator then throws
         * ConcurrentModificationException.
         */
        public Map.Entry<K, V> next() {
            K key = (K) this.iterator.next();
            this.currentKey = key;
            return (Map.Entry) (new InsertionOrderedMap.ValueEntry(map, key));
        }

        public void remove() {
            // super.remove() runs first, then the delegate loses the mapping for currentKey.
            super.remove();
            map.delegate.remove(this.currentKey);
        }

        public EntryIterator(InsertionOrderedMap<K, V> map, List<K> keys) {
            super(keys.iterator());
            this.currentKey = null;
            this.map = map;
        }
    }

    public static final class EntrySetView<K, V>
            extends AbstractSet<Map.Entry<K, V>> {
        public final InsertionOrderedMap<K, V> map;
        public final List<K> keyOrder;

        // lazily taken from the backing map
        public Set<Map.Entry<K, V>> cachedEntries;

        /**
         * Membership, equality, hashing and text come from the delegate's entry set, so toString
         * here follows HashMap order, not insertion order.
         */
        public final boolean contains(Object element) {
            return this.getCachedEntries().contains(element);
        }

        public final boolean containsAll(Collection elements) {
            return this.getCachedEntries().containsAll(elements);
        }

        public final Iterator<Map.Entry<K, V>> iterator() {
            return new InsertionOrderedMap.EntryIterator(map, keyOrder);
        }

        public final boolean remove(Object element) {
            if (!(element instanceof Map.Entry)) {
                return false;
            } else if (this.getCachedEntries().contains(element)) {
                Object k = ((Map.Entry) element).getKey();
                this.map.remove(k);

                return true;
            } else {
                return false;
            }
        }

        public final Set<Map.Entry<K, V>> getCachedEntries() {
            // HashMap.entrySet is a live view, so one cached set stays current as the map changes.
            if (cachedEntries == null) {
                cachedEntries = map.delegate.entrySet();
            }
            return cachedEntries;
        }

        @Override
        public final int size() {
            return this.map.size();
        }

        @Override
        public final boolean isEmpty() {
            return this.map.isEmpty();
        }

        public final void clear() {
            this.map.clear();
        }

        public EntrySetView(InsertionOrderedMap<K, V> map, ArrayList<K> keyOrder) {
            this.cachedEntries = null;
            this.map = map;
            this.keyOrder = keyOrder;
        }

        public final int hashCode() {
            return getCachedEntries().hashCode();
        }

        public final String toString() {
            return this.getCachedEntries().toString();
        }

        public final boolean equals(Object element) {
            if (element == this)
                return true;
            return getCachedEntries().equals(element);
        }
    }
}
