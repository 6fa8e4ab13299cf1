/*
 * Keeps a set of bit flags in one shared counter that threads can read and extend without locks.
 * Flags are only ever added here, never cleared.
 */
package unnamed;

public abstract class AtomicFlagsBase implements Flags {
    public final FlagsCounter flags = new FlagsCounter(0);

    @Override
    public final boolean hasFlag(int flag) {
        return (this.flags.get() & flag) != 0;
    }

    @Override
    public final void addFlag(int flag) {
        // Retries until the bits are already present or a compare-and-set wins against concurrent
        // writers.
        while (true) {
            int oldValue = this.flags.get();
            boolean hasFlag = (oldValue & flag) != 0;
            if (hasFlag) {
                return;
            }

            int newValue = oldValue | flag;
            boolean wasUpdated = this.flags.compareAndSet(oldValue, newValue);
            if (wasUpdated) {
                return;
            }
        }
    }
}
