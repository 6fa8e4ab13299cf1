/*
 * Value object holding one long, unlockRefreshDate; equality and hashing derive from that field
 * alone.
 */
package unnamed;

public final class NoUnlocks extends MetadataLogUtils {
    public final long unlockRefreshDate;

    public NoUnlocks(long unlockRefreshDate) {
        this.unlockRefreshDate = unlockRefreshDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoUnlocks)) {
            return false;
        }
        // Equal only when the longs match; the final class rules out subclass instances.
        return this.unlockRefreshDate == ((NoUnlocks) obj).unlockRefreshDate;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so equal dates give equal hashes.
        return Long.hashCode(this.unlockRefreshDate);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("NoUnlocks(unlockRefreshDate=", this.unlockRefreshDate, ")");
    }
}
