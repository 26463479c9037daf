package iterators;

import java.util.Iterator;

/**
 * Wraps an iterator; subclasses decide what next() returns, hasNext() and remove() go to the wrapped one.
 */
public abstract class IteratorWrapper
        implements Iterator {
    public final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public void remove() {
        iterator.remove();
    }
}
