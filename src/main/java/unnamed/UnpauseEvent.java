/*
 * Value holding a date string. Equality and hash go by the string, so dateString must be non-null
 * for equals and hashCode.
 */
package unnamed;

public final class UnpauseEvent extends AbstractPlaceholder {
    public final String dateString;

    public UnpauseEvent(String dateString) {
        this.dateString = dateString;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnpauseEvent)) {
            return false;
        }
        return this.dateString.equals(((UnpauseEvent) obj).dateString);
    }

    public int hashCode() {
        return this.dateString.hashCode();
    }

    public String toString() {
        // Prints as Unpause(dateString=...).
        return StringFormatter.concat("Unpause(dateString=", this.dateString, ")");
    }
}
