/*
 * Creates a String array of the requested length, the shape Stream.toArray expects; a negative
 * length throws NegativeArraySizeException.
 */
package app.adapters;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    public StringArrayFactory() {
    }

    public final Object apply(int i) {
        return new String[i];
    }
}
