package unnamed;

/**
 * A plain monitor object: its holders synchronize on it (LazyLogWorker kind 2, CrashHandler).
 * kind records which owner made it.
 */
public final class SyncLock {
    public final int kind;

    public SyncLock() {
        this(0);
    }

    public SyncLock(int kind) {
        this.kind = kind;
    }
}
