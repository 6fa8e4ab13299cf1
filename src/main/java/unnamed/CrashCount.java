/*
 * An immutable crash count. equals and hashCode look only at count, so instances with equal counts
 * can stand in for each other in sets and maps.
 */
package unnamed;

public final class CrashCount {
    public final long count;

    public CrashCount(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashCount)) {
            return false;
        }
        return this.count == ((CrashCount) obj).count;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit count into an int, which keeps it consistent with equals.
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("Crash(count=", this.count, ")");
    }
}
