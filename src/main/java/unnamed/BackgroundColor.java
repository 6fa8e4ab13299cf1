/*
 * Immutable holder for one ARGB colour stored as a long, with equality and hashing based on that
 * value alone.
 */
package unnamed;

public final class BackgroundColor {
    public final long backgroundColorArgb;

    public BackgroundColor(long backgroundColorArgb) {
        this.backgroundColorArgb = backgroundColorArgb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundColor)) {
            return false;
        }
        return this.backgroundColorArgb == ((BackgroundColor) obj).backgroundColorArgb;
    }

    @Override
    public final int hashCode() {
        long j = this.backgroundColorArgb;
        // Folds the high 32 bits into the low 32, the same way Long.hashCode does, so colours that
        // differ only in the upper word still get different hashes.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return ReadingFilter.joinLong("In(backgroundColorArgb=", this.backgroundColorArgb, ")");
    }
}
