/*
 * Value object pairing a collection id with a list of document ids. Both equality and hashing go
 * through the list, so the same ids in a different order make a different change.
 */
package unnamed;

import java.util.List;

public final class CollectionChange {
    public final int collectionId;
    public final List docIds;

    public CollectionChange(int collectionId, List docIds) {
        this.collectionId = collectionId;
        this.docIds = docIds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionChange)) {
            return false;
        }
        CollectionChange change = (CollectionChange) other;
        return this.collectionId == change.collectionId && this.docIds.equals(change.docIds);
    }

    @Override
    public final int hashCode() {
        // For collectionId 2, idHash is 62, and the result is the list's hash plus 62.
        int idHash = Integer.hashCode(this.collectionId) * 31;
        return this.docIds.hashCode() + idHash;
    }

    @Override
    public final String toString() {
        return "CollectionChange(collectionId=" + this.collectionId + ", docIds=" + this.docIds + ")";
    }
}
