/*
 * Counter held in an AtomicLong that starts at Integer.MAX_VALUE. reset() sets it to zero, so
 * after a reset it restarts from 0 rather than from its initial value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResettableCounter extends ResettableValue {
    public static final CounterSeed EMPTY_SEED = new CounterSeed(0);

    public final AtomicLong counter = new AtomicLong(Integer.MAX_VALUE);

    @Override
    public final void reset() {
        this.counter.set(0L);
    }
}
