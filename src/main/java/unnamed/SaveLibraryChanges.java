/*
 * Value object pairing a document id with a saved flag; equality, hashing and text all use both
 * fields.
 */
package unnamed;

public final class SaveLibraryChanges {
    public final int docId;
    public final boolean isSaved;

    public SaveLibraryChanges(int docId, boolean isSaved) {
        this.docId = docId;
        this.isSaved = isSaved;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SaveLibraryChanges)) {
            return false;
        } else {
            SaveLibraryChanges that = (SaveLibraryChanges)other;
            if (this.docId != that.docId) {
                return false;
            } else {
                return this.isSaved == that.isSaved;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the fields as 31 times the id plus the boolean's hash; for docId 2 and saved, 62 +
        // 1231 gives 1293.
        return (Integer.hashCode(this.docId) * 31 + Boolean.hashCode(this.isSaved));
    }

    @Override
    public final String toString() {
        // Produces text such as SaveLibraryChanges(docId=2, isSaved=true).
        return (new StringBuilder()).append("SaveLibraryChanges(docId=").append(this.docId).append(", isSaved=").append(this.isSaved).append(')').toString();
    }
}
