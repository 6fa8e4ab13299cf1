/*
 * Wraps one ContentType3 as a ContentState with value equality: two instances are equal exactly
 * when they hold the same type reference, and the hash is the type's own hash.
 */
package unnamed;

public final class FreeContentState extends ContentState {
    public final ContentType3 type;

    public FreeContentState(ContentType3 type) {
        this.type = type;
    }

    @Override
    public final ContentType3 getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeContentState) || this.type != ((FreeContentState) obj).type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is StandaloneDocument, not the class name.
        return "StandaloneDocument(type=" + this.type + ")";
    }
}
