/*
 * Holds a BrandIdentity, passing true up to FlagHolder; equality, hash and text all depend only on
 * crosslinkFrom.
 */
package unnamed;

public final class CrosslinkMarker extends FlagHolder {
    public final BrandIdentity crosslinkFrom;

    public CrosslinkMarker(BrandIdentity brandIdentity) {
        super(true);
        this.crosslinkFrom = brandIdentity;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another CrosslinkMarker holding the very same crosslinkFrom instance,
        // compared with == rather than equals.
        if (this != object) {
            if (object instanceof CrosslinkMarker) {
                CrosslinkMarker other = (CrosslinkMarker) object;
                if (this.crosslinkFrom == other.crosslinkFrom) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.crosslinkFrom.hashCode();
    }

    @Override
    public final String toString() {
        return "Crosslink(crosslinkFrom=" + this.crosslinkFrom + ")";
    }
}
