/*
 * Iterable whose iterator is one of two shared AppHelper fields: nullRef for kind 0 and dataHolder
 * for any other kind. Each call returns that same object rather than a fresh iterator.
 */
package app.analytics.events;

import app.support.AppHelper;
import java.util.Iterator;

public final class SelectableIterable implements Iterable {
    public final int kind;

    public SelectableIterable(int i) {
        this.kind = i;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return AppHelper.nullRef;
            default:
                return AppHelper.dataHolder;
        }
    }
}
