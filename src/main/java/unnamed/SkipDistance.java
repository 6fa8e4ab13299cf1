/*
 * Value holder for a skip distance in seconds, equal and hashed by that single int.
 */
package unnamed;

public final class SkipDistance {

    public final int skipDistanceSeconds;

    public SkipDistance(int skipDistanceSeconds) {
        this.skipDistanceSeconds = skipDistanceSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkipDistance)) {
            return false;
        }
        SkipDistance skipDistance = (SkipDistance) other;
        return this.skipDistanceSeconds == skipDistance.skipDistanceSeconds;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.skipDistanceSeconds);
    }

    @Override
    public final String toString() {
        // ReadingFilter.concatWithInt builds the text from the number and the prefix and suffix
        // passed here.
        return ReadingFilter.concatWithInt(this.skipDistanceSeconds, "In(skipDistanceSeconds=", ")");
    }
}
