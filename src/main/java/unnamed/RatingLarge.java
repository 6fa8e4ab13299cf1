/*
 * Single shared rating style LARGE, built with 16, 40 and 40. Every RatingLarge equals every
 * other, hashes to one fixed value and prints as its plain name.
 */
package unnamed;

public final class RatingLarge extends RatingStyle {

    public static final RatingLarge LARGE;

    static {
        LARGE = new RatingLarge(16.0f, 40.0f, 40.0f);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RatingLarge)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats all instances as equal.
        return 1639997067;
    }

    @Override
    public final String toString() {
        return "RatingLarge";
    }

    public RatingLarge(float f, float f2, float f3) {
        super(f, f2, f3);
    }
}
