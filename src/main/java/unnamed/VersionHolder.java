/*
 * Wraps a version taken from a builder's target. DEFAULT is built once at class load.
 */
package unnamed;

import java.util.Objects;

public final class VersionHolder {

    public final SemanticVersion version;

    public static final VersionHolder DEFAULT;

    public VersionHolder(final MultiTypeHandler gRPCVersion) {
        // Throws ClassCastException when the builder's target is not a SemanticVersion.
        this.version = (SemanticVersion) gRPCVersion.target;
    }

    public final boolean equals(final Object obj) {
        // Only the version counts; null or objects of another type are unequal.
        if (!(obj instanceof VersionHolder) || !this.version.equals(((VersionHolder) (obj)).version)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fixed placeholders are the same for every instance, so the hash varies only with
        // version, which matches equals.
        Object[] elements = new Object[] {
                this.version,
                null,
                null,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE
        };
        return Objects.hash(elements);
    }

    static {
        final MultiTypeHandler builder = new MultiTypeHandler();
        builder.target = SemanticVersion.of(2, 1, 5);
        DEFAULT = new VersionHolder(builder);
    }
}
