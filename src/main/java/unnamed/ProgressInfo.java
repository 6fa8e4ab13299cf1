/*
 * Immutable value wrapping a progress percentage; equality, hashing and the text form all come
 * from that Float.
 */
package unnamed;

public final class ProgressInfo {
    public final Float progressPercent;

    public ProgressInfo(Float progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * Float.equals treats NaN as equal to NaN but 0.0 as different from -0.0. A null
     * progressPercent makes hashCode throw, and makes this throw too unless obj is the same
     * object.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProgressInfo) {
                if (!this.progressPercent.equals(((ProgressInfo) obj).progressPercent)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.progressPercent.hashCode();
    }

    @Override
    public final String toString() {
        return "In(progressPercent=" + this.progressPercent + ")";
    }
}
