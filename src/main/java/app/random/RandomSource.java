/*
 * Abstract int source with two shared instances: one built once by the platform factory, and a
 * serializable default that forwards to it.
 */
package app.random;

import platform.RandomProvider;

import java.io.Serializable;

public abstract class RandomSource {
    public static final RandomSource platformSource = RandomProvider.platformRandomFactory.create();
    public static final RandomSource.DefaultRandomSource defaultSource = new RandomSource.DefaultRandomSource();

    public abstract int nextInt2();

    // delegates to the platform source
    public static final class DefaultRandomSource
            extends RandomSource
            implements Serializable {

        /**
         * Holds no state, so a deserialized copy still forwards to the current platformSource.
         */
        @Override
        public final int nextInt2() {
            return platformSource.nextInt2();
        }

    }
}
