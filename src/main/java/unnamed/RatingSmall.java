/*
 * Singleton size preset with fixed values 16, 32 and 32. Any two RatingSmall objects are equal,
 * all share one constant hash, and each prints as its name.
 */
package unnamed;

public final class RatingSmall extends RatingBase {
    public static final RatingSmall INSTANCE = new RatingSmall(16.0f, 32.0f, 32.0f);

    public RatingSmall(float f, float f2, float f3) {
        super(f, f2, f3);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RatingSmall);
    }

    @Override
    public final int hashCode() {
        return 1646803031;
    }

    @Override
    public final String toString() {
        return "RatingSmall";
    }
}
