/*
 * Transform that returns its input unchanged, rejecting null via getClass(); every instance is
 * equal to every other and hashes to 0.
 */
package unnamed;

public final class IdentityTransformation implements ValueTransform {
    @Override
    public final Object transform(Object value) {
        value.getClass();
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentityTransformation;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
