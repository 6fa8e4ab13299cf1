/*
 * Closes two CloseableBase objects as one, primary first and then secondary.
 */
package unnamed;

public final class ChainedCloseable extends CloseableBase {
    public final CloseableBase primary;
    public final CloseableBase secondary;

    public ChainedCloseable(CloseableBase primary, CloseableBase secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // unnamed.CloseableBase
    public final void close() {
        CloseableBase secondary = this.secondary;
        // Because of the finally, secondary is closed even when primary throws; an exception from
        // secondary would then replace the primary's.
        try {
            this.primary.close();
        } finally {
            secondary.close();
        }
    }
}
