package app.random2;

import app.random.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** Provider of thread-local PRNGs. */
public final class ThreadLocalRandomFactory extends RandomBase {
  /** {@inheritDoc} */
  @Override
  public Random getRandom() {
    // This instance belongs to the calling thread. Each thread should call getRandom itself rather
    // than share the result.
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}
