/*
 * Immutable line and column pair compared by value.
 */
package unnamed;

public final class Location {
    public final long line;
    public final long column;

    public Location(long line, long column) {
        this.line = line;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        // Two locations are equal only when both line and column match.
        if (this.line != location.line) {
            return false;
        }
        return this.column == location.column;
    }

    @Override
    public final int hashCode() {
        int i = Long.hashCode(this.line) * 31;
        return Long.hashCode(this.column) + i;
    }

    @Override
    public final String toString() {
        // Builds the text from the literal pieces and both values, giving output such as
        // "Location(line=2, column=5)".
        StringBuilder builder = TextBuilders.startWithLong("Location(line=", this.line, ", column=");
        return TextFormat.endWithLong(this.column, ")", builder);
    }
}
