/*
 * Immutable pair of flags, whether the UI is eligible and whether reading is enabled, with
 * equality and hash based on both flags.
 */
package unnamed;

public final class EligibilityState {

    public final boolean eligibleForUi;

    public final boolean readingEnabled;

    public EligibilityState(boolean z, boolean z2) {
        this.eligibleForUi = z;
        this.readingEnabled = z2;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof EligibilityState) {
            EligibilityState other = (EligibilityState) object;
            if (this.eligibleForUi != other.eligibleForUi) {
                return false;
            }
            return this.readingEnabled == other.readingEnabled;
        }
        return false;
    }

    public int hashCode() {
        // Combines the two flag hashes with a multiplier of 31, so (true, false) and (false, true)
        // give different hashes.
        return (Boolean.hashCode(this.eligibleForUi) * 31 + Boolean.hashCode(this.readingEnabled));
    }

    public String toString() {
        return "Out(isEligibleForUi=" + this.eligibleForUi + ", isReadingEnabled=" + this.readingEnabled + ")";
    }
}
