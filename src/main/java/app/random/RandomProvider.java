/*
 * Supplies the calling thread's ThreadLocalRandom as the Random that the base class asks for,
 * after checking that it is not null.
 */
package app.random;

import checks.NullChecks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider extends random.RandomBase {
    @Override // random.RandomBase
    public final Random random() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkNotNull(current, "current()");
        return current;
    }
}
