/*
 * Base type for a type projection, meaning a variance plus a type, or the star form. Its equality,
 * hashing and printing are built only from isStar, getVariance and getType.
 */
package unnamed;

public abstract class VarianceProjection implements TypeMarker {
    public abstract VarianceProjection substitute(final TypeRefinement typeRefinement);

    /**
     * Equal when it is the same instance, or when the star flag, variance and type all match; any
     * other object, including null, is unequal.
     */
    public final boolean equals(final Object o) {
        boolean b = true;
        Label_0054: {
            if (this != o) {
                if (!(o instanceof VarianceProjection)) {
                    break Label_0054;
                }
                final VarianceProjection typeProjection = (VarianceProjection) o;
                if (this.isStar() != typeProjection.isStar() || this.getVariance() != typeProjection.getVariance() || !this.getType().equals(typeProjection.getType())) {
                    break Label_0054;
                }
            }
            return b;
        }
        b = false;
        return b;
    }

    public abstract ProjectionKind getVariance();

    /**
     * The hash is the variance hash times 31 plus a type part: 19 when the type is Nothing, 17 for
     * star, and the type's own hash otherwise. Nothing is checked first, so a star over Nothing
     * adds 19.
     */
    public final int hashCode() {
        final int hash = this.getVariance().hashCode() * 31;
        int n;
        if (TypeChecks.isNothing(this.getType())) {
            n = 19;
        } else if (this.isStar()) {
            n = 17;
        } else {
            n = this.getType().hashCode();
        }
        return hash + n;
    }

    public abstract KotlinType2 getType();

    /**
     * Star prints "*", invariant prints the bare type, and any other variance prints the variance,
     * a space, then the type.
     */
    public final String toString() {
        if (this.isStar()) {
            return "*";
        }
        if (this.getVariance() == ProjectionKind.INVARIANT) {
            return this.getType().toString();
        }
        return this.getVariance() + " " + this.getType();
    }

    public abstract boolean isStar();
}
