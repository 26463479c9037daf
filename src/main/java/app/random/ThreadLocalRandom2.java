/*
 * Fetches its Random from a RandomStorage on each call and fails through Intrinsics.checkNotNull,
 * with the message "implStorage.get()", if the storage yields null.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandom2
        extends RandomBase {
    public final RandomStorage storage = new RandomStorage();

    public ThreadLocalRandom2() {
    }

    @Override
    public final Random getRandom() {
        Object obj = storage.get();
        Intrinsics.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
