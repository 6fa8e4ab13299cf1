/*
 * Enumerates two kinds of artifact, SOURCE and BINARY, in declaration order.
 */
package unnamed;

public enum ArtifactKind {
    SOURCE,
    BINARY
}
