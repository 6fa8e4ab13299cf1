/*
 * Value object carrying a count of child documents; equality, hash and string form depend only on
 * that count.
 */
package unnamed;

public final class WholeWithChildDocs extends Preconditions2 {

    public final int numberOfChildDocs;

    public WholeWithChildDocs(int numberOfChildDocs) {
        this.numberOfChildDocs = numberOfChildDocs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WholeWithChildDocs)) {
            return false;
        }
        return this.numberOfChildDocs == ((WholeWithChildDocs) obj).numberOfChildDocs;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash equals the count; for example, 3
        // hashes to 3.
        return Integer.hashCode(this.numberOfChildDocs);
    }

    @Override
    public final String toString() {
        return "WholeWithChildDocs(numberOfChildDocs=" + this.numberOfChildDocs + ")";
    }
}
