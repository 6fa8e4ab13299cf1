/*
 * Holds a date in seconds and a count of plus title unlocks, with equals and hashCode over both
 * fields.
 */
package unnamed;

public final class PlusUnlockState extends AbstractModelBase {
    public final long dateSec;
    public final int plusTitleUnlocks;

    public PlusUnlockState(long j, int i) {
        this.dateSec = j;
        this.plusTitleUnlocks = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusUnlockState)) {
            return false;
        }
        PlusUnlockState plusUnlockState = (PlusUnlockState) obj;
        return this.dateSec == plusUnlockState.dateSec && this.plusTitleUnlocks == plusUnlockState.plusTitleUnlocks;
    }

    public final int hashCode() {
        // Computed as hash(dateSec) * 31 + hash(plusTitleUnlocks).
        return Integer.hashCode(this.plusTitleUnlocks) + (Long.hashCode(this.dateSec) * 31);
    }

    public final String toString() {
        // The printed label is PlusSubscriberWithUnlock, not the class name.
        return "PlusSubscriberWithUnlock(dateSec=" + this.dateSec + ", plusTitleUnlocks=" + this.plusTitleUnlocks + ")";
    }
}
