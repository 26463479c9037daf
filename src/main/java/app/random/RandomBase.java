/*
 * Supplies nextInt2 from the java.util.Random that a subclass returns on each call.
 */
package app.random;

import java.util.Random;

public abstract class RandomBase
        extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
