package app.analytics;

import i8.a_2;
import i8.b_2;

/**
 * Shared singleton; its a method throws a NullPointerException through throw null.
 */
public final class EmptyActionHandler implements b_2 {
    public static final EmptyActionHandler INSTANCE = new EmptyActionHandler();

    /**
     * {@inheritDoc}
     */
    @Override
    public final void a(a_2 context) {
        // Events are never handled here; this always fails.
        throw null;
    }
}
