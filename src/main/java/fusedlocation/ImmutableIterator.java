/*
 * Base for list iterators whose mutating methods all throw UnsupportedOperationException, leaving
 * traversal to subclasses.
 */
package fusedlocation;

import java.util.Iterator;
import java.util.ListIterator;

/** An unmodifiable {@link ListIterator}; external callers can only traverse the elements. */
public abstract class ImmutableIterator implements ListIterator, Iterator {

  @Deprecated
  public final void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void remove() {
    // Goes through throwUnsupported, with the same result as add and set.
    throwUnsupported();
  }

  @Override
  @Deprecated
  public final void set(Object obj) {
    throw new UnsupportedOperationException();
  }
}
