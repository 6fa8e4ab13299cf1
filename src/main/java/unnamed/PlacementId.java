/*
 * Value object wrapping a long placement id; equality and hash come only from that id.
 */
package unnamed;

public final class PlacementId {

    public final long placementId;

    public PlacementId(long j) {
        this.placementId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacementId)) {
            return false;
        }
        PlacementId other = (PlacementId) obj;
        if (this.placementId == other.placementId) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.placementId);
    }

    /**
     * Wraps the id in an "In(placementId=" prefix and ")" suffix.
     */
    public final String toString() {
        return ReadingFilter.joinLong("In(placementId=", this.placementId, ")");
    }
}
