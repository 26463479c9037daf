/*
 * Empty abstract Map base, so subclasses must implement every Map method.
 */
package app.map;

import java.util.Map;

public abstract class AbstractMapBase<K, V>
        implements Map<K, V> {
    protected AbstractMapBase() {
    }
}
