/*
 * Value holder for a single BrandIdentity, with equality, hashing and text all built from that one
 * field.
 */
package unnamed;

public final class Crosslink2 extends CrosslinkBase {
    public final BrandIdentity crosslinkFrom;

    public Crosslink2(BrandIdentity crosslinkFrom) {
        this.crosslinkFrom = crosslinkFrom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Crosslink2) {
                Crosslink2 crosslink2 = (Crosslink2) other;
                // Identities are compared by reference, not with equals(), while hashCode uses the
                // identity's own hashCode.
                if (this.crosslinkFrom != crosslink2.crosslinkFrom) {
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
        // Throws NullPointerException when crosslinkFrom is null, because the constructor does not
        // check it.
        return this.crosslinkFrom.hashCode();
    }

    @Override
    public final String toString() {
        return "Crosslink(crosslinkFrom=" + this.crosslinkFrom + ")";
    }
}
