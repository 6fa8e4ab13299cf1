/*
 * Immutable record of a collection source (id, curated flag, referrer and source page) that is
 * compared and hashed field by field.
 */
package unnamed;

public final class CollectionSource {
    public final int collectionId;
    public final boolean isCurated;
    public final String referrer;
    public final SourcePage sourcePage;

    public CollectionSource(int collectionId, boolean isCurated, String referrer, SourcePage sourcePage) {
        this.collectionId = collectionId;
        this.isCurated = isCurated;
        this.referrer = referrer;
        this.sourcePage = sourcePage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CollectionSource)) {
            return false;
        } else {
            CollectionSource other = (CollectionSource) o;
            // Fields are checked in order; referrer and sourcePage are dereferenced on this side,
            // so a null in either throws NullPointerException.
            if (this.collectionId != other.collectionId) {
                return false;
            } else if (this.isCurated != other.isCurated) {
                return false;
            } else if (!this.referrer.equals(other.referrer)) {
                return false;
            } else {
                return this.sourcePage.equals(other.sourcePage);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them. The id's hash times 31 is mixed with
        // the curated flag and then the referrer, each step with factor 31, and sourcePage's hash
        // is added last; collectionId 5 starts the chain at 155.
        int result = HashUtils.mixString(HashUtils.mixBoolean(Integer.hashCode(this.collectionId) * 31, 31, this.isCurated), 31, this.referrer);
        return this.sourcePage.hashCode() + result;
    }

    @Override
    public String toString() {
        return "In(" + "collectionId=" + this.collectionId + ", isCurated=" + this.isCurated + ", referrer=" + this.referrer + ", sourcePage=" + this.sourcePage + ')';
    }
}
