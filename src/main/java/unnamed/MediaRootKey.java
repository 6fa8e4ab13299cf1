/*
 * A key with no state: every instance equals every other, with a fixed hash and fixed text.
 */
package unnamed;

public final class MediaRootKey extends MediaKeyBase {
    @Override // java.lang.Object
    public boolean equals(Object other) {
        return this == other || (other instanceof MediaRootKey);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 3506402;
    }

    @Override // java.lang.Object
    public String toString() {
        return "MediaRoot(rootDir=root)";
    }

    public MediaRootKey() {
        super();
    }
}
