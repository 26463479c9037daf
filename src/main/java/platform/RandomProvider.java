package platform;

import app.random.RandomSource;
import app.random2.ThreadLocalRandomFactory;

/**
 * Hands out the platform's random source: the thread-local one.
 */
public final class RandomProvider {
    public static final RandomProvider platformRandomFactory = new RandomProvider();

    public final RandomSource create() {
        return new ThreadLocalRandomFactory();
    }
}
