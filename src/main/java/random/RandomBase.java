package random;

import java.util.Random;

/**
 * A source of a {@link Random}.
 */
public abstract class RandomBase {
    public abstract Random random();
}
