/*
 * Immutable key that pairs a document id with a view source and uses value equality over both
 * fields.
 */
package unnamed;

public final class FollowInputParams {
    public final int documentId;
    public final ViewSource source;

    public FollowInputParams(int documentId, ViewSource viewSource) {
        // Calling getClass() throws NullPointerException for a null viewSource, so a null source
        // is rejected at construction.
        viewSource.getClass();
        this.documentId = documentId;
        this.source = viewSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowInputParams)) {
            return false;
        }
        FollowInputParams followInputParams = (FollowInputParams) obj;
        if (this.documentId != followInputParams.documentId) {
            return false;
        }
        // Sources are compared by reference, not with equals().
        if (this.source != followInputParams.source) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31: for documentId 2, the id adds 62 to the
        // source's hash.
        return this.source.hashCode() + Integer.hashCode(this.documentId) * 31;
    }

    @Override
    public final String toString() {
        return "FollowInputParams(documentId=" + this.documentId + ", source=" + this.source + ")";
    }
}
