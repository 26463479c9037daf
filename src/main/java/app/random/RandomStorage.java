package app.random;

import java.util.Random;

/**
 * One Random per thread, made on first use.
 */
public final class RandomStorage
        extends ThreadLocal<Random> {
    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
