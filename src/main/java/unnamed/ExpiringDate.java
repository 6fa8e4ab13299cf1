/*
 * Immutable value holding one date string, with equality, hashing and text form all taken from
 * that string alone.
 */
package unnamed;

public final class ExpiringDate extends AbstractPlaceholder {
    public final String dateString;

    public ExpiringDate(String dateString) {
        this.dateString = dateString;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // dateString must be non-null, because equals and hashCode call its methods directly.
        if (this != obj) {
            return (obj instanceof ExpiringDate) && this.dateString.equals(((ExpiringDate) obj).dateString);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.dateString.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringConcat.concat("Expiring(dateString=", this.dateString, ")");
    }
}
