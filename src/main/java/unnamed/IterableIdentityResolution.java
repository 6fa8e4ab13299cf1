/*
 * A stateless value type: every instance equals every other, hashes to 32 and prints the same
 * fixed text, so instances are interchangeable.
 */
package unnamed;

/**
 * Identity resolution settings with both flags fixed to true.
 */
public final class IterableIdentityResolution {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof IterableIdentityResolution)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return 32;
    }

    @Override
    public final String toString() {
        return "IterableIdentityResolution(replayOnVisitorToKnown=true, mergeOnUnknownToKnown=true)";
    }

}
