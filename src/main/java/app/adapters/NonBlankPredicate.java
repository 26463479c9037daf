/*
 * Accepts a value only if it is not null and still has characters after trim, so " a " passes
 * while "   " and null fail.
 */
package app.adapters;

import java.util.function.Predicate;

public final class NonBlankPredicate implements Predicate {
    public NonBlankPredicate() {
    }

    public final boolean test(Object obj) {
        String str = (String) obj;
        return str != null && !str.trim().isEmpty();
    }
}
