/*
 * IndexValidation result carrying the offending index. equals and hashCode depend only on that
 * index, so two instances with the same index act as the same key.
 */
package unnamed;

public final class InvalidIndex extends IndexValidation {
    public final int index;

    public InvalidIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidIndex)) {
            return false;
        }
        InvalidIndex invalidIndex = (InvalidIndex) obj;
        return this.index == invalidIndex.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.index, "InvalidIndex(index=", ")");
    }
}
