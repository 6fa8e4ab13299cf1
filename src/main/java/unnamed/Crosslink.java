/*
 * Value object wrapping a BrandIdentity; equals compares that identity by reference, and the hash
 * and string form derive from it.
 */
package unnamed;

public final class Crosslink extends AbstractModelBase {

    public final BrandIdentity brandIdentity;

    public Crosslink(BrandIdentity brandIdentity) {
        this.brandIdentity = brandIdentity;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof Crosslink) && this.brandIdentity == ((Crosslink) obj).brandIdentity);
    }

    @Override
    public final int hashCode() {
        // A null brandIdentity throws here, while equals handles null.
        return brandIdentity.hashCode();
    }

    @Override
    public final String toString() {
        return "Crosslink(brandIdentity=" + this.brandIdentity + ")";
    }
}
