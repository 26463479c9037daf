/*
 * Tests strings with a check chosen by the mode given at construction. In every mode a non-String
 * input throws ClassCastException at the cast.
 */
package app.adapters;

import java.util.Objects;
import java.util.function.Predicate;

public final class StringFilter implements Predicate {
    // 0 keeps non-blank strings, any other mode keeps non-null strings
    public final int mode;

    public StringFilter(int mode) {
        this.mode = mode;
    }

    public final boolean test(Object obj) {
        switch (mode) {
            case 0: {
                // For mode 0, "  " fails and " x" passes. In any other mode "  " passes, because
                // only null is rejected.
                String str = (String) obj;
                return str != null && !str.trim().isEmpty();
            }
            default:
                return Objects.nonNull((String) obj);
        }
    }
}
