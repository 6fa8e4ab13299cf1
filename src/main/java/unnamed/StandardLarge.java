/*
 * Single size spec LARGE built with 24, 40 and 40; equality depends on type alone, so every
 * instance is equal and hashes to the same constant.
 */
package unnamed;

public final class StandardLarge extends SizeSpec {
    public static final StandardLarge LARGE = new StandardLarge(24.0F, 40.0F, 40.0F);

    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof StandardLarge;
    }

    @Override
    public final int hashCode() {
        return -813097429;
    }

    @Override
    public final String toString() {
        return "StandardLarge";
    }

    public StandardLarge(final float n, final float n2, final float n3) {
        super(n, n2, n3);
    }
}
