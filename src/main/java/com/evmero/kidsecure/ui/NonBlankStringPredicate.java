/*
 * Accepts only non-null strings that contain at least one non-whitespace character; a non-String
 * argument throws ClassCastException at the cast.
 */
package com.evmero.kidsecure.ui;

import java.util.function.Predicate;

public final class NonBlankStringPredicate implements Predicate {
    @Override
    public boolean test(Object o) {
        String s = (String) o;
        return s != null && !s.trim().isEmpty();
    }
}
