/*
 * Value pair of a PlaybackAction and an AnalyticsType, compared field by field by reference.
 * toString labels pagingOp as control.
 */
package unnamed;

public final class PagingInput {
    public final PlaybackAction pagingOp;
    public final AnalyticsType pageSource;

    public PagingInput(PlaybackAction pagingOp, AnalyticsType pageSource) {
        this.pagingOp = pagingOp;
        this.pageSource = pageSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PagingInput) {
                PagingInput input = (PagingInput) other;
                if (pagingOp == input.pagingOp && pageSource == input.pageSource) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as pagingOp hash times 31 plus pageSource hash, for example 3*31 + 5 = 98. Both
        // fields must be non-null, or this throws NullPointerException.
        int hash = pagingOp.hashCode() * 31;
        return pageSource.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "In(control=" + pagingOp + ", pageSource=" + pageSource + ")";
    }
}
