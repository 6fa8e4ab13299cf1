/*
 * An immutable pair of long coordinates with value equality, so positions with the same x and y
 * are interchangeable as map keys.
 */
package unnamed;

public final class Position {
    public final long x;
    public final long y;

    public Position(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        Position position = (Position) obj;
        if (this.x == position.x && this.y == position.y) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computes 31 * hash(x) + hash(y) from the same two fields that equals compares, so equal
        // positions always hash alike.
        return Long.hashCode(this.y) + (Long.hashCode(this.x) * 31);
    }

    public final String toString() {
        // The text is assembled by TextBuilders helpers from the literal fragments, both fields
        // and a closing parenthesis.
        StringBuilder startBuilder = TextBuilders.startWithLong("Position(x=", this.x, ", y=");
        return TextBuilders.appendAndFinish(startBuilder, this.y, ')');
    }
}
