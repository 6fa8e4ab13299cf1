/*
 * Immutable set of five corner shapes, from small to full, with value equality, a hash and a text
 * form over all five fields.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;

public final class Shapes {
    /**
     * Small.
     */
    public final CornerBasedShape small;

    /**
     * Medium.
     */
    public final CornerBasedShape medium;

    /**
     * Large.
     */
    public final CornerBasedShape large;

    /**
     * Extra-large.
     */
    public final CornerBasedShape extraLarge;

    /**
     * Full.
     */
    public final CornerBasedShape full;


    /**
     * @param small
     *   Small.
     * @param medium
     *   Medium.
     * @param large
     *   Large.
     * @param extraLarge
     *   Extra-large.
     * @param full
     *   Full.
     */
    public Shapes(
            final CornerBasedShape small,
            final CornerBasedShape medium,
            final CornerBasedShape large,
            final CornerBasedShape extraLarge,
            final CornerBasedShape full) {
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.full = full;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o)
            return true;
        // instanceof also rejects null. Equality then needs all five shapes to be equal in pairs.
        if(!(o instanceof Shapes))
            return false;

        final Shapes other = (Shapes) o;
        return
                this.small.equals(other.small) &&
                        this.medium.equals(other.medium) &&
                        this.large.equals(other.large) &&
                        this.extraLarge.equals(other.extraLarge) &&
                        this.full.equals(other.full);
    }

    @Override
    public final int hashCode() {
        // A polynomial hash with base 31 over the fields in declaration order, consistent with
        // equals. With field hashes 1, 2, 3, 4 and 5, the steps give 33, 1026, 31810 and then
        // 986115.
        int result = this.small.hashCode();
        result = 31 * result + this.medium.hashCode();
        result = 31 * result + this.large.hashCode();
        result = 31 * result + this.extraLarge.hashCode();
        result = 31 * result + this.full.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Lists all five fields in declaration order.
        return "Shapes(" +
                "small=" + this.small +
                ", medium=" + this.medium +
                ", large=" + this.large +
                ", extraLarge=" + this.extraLarge +
                ", full=" + this.full +
                ")";
    }
}
