/*
 * Turns an iterator of Map.Entry objects into one that yields each entry's value; every element
 * must be an entry.
 */
package app.map;

import iterators.IteratorWrapper;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator
        extends IteratorWrapper {
    public ValueIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public final Object next() {
        return ((Map.Entry) iterator.next()).getValue();
    }
}
