/*
 * Immutable holder for a single crash count; equality, hash and text form all depend on that count
 * alone, so two instances with the same count are equal.
 */
package unnamed;

public final class CrashCount2 {

    public final long count;

    public CrashCount2(long count) {
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CrashCount2) {
                if (this.count == ((CrashCount2) obj).count) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.count);
    }

    public String toString() {
        return "Crash(count=" + this.count + ")";
    }
}
