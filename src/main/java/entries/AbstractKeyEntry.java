package entries;

import java.util.Map;

/**
 * A map entry that holds its key; subclasses supply the value.
 */
public abstract class AbstractKeyEntry<K, V>
        implements Map.Entry<K, V> {
    public final K key;

    public AbstractKeyEntry(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
