/*
 * ViewFinder value type holding only a podcast flag, which equality, hashing and the text form all
 * use.
 */
package unnamed;

public final class UntilEnd extends ViewFinder {
    public final boolean isPodcast;

    public UntilEnd(boolean isPodcast) {
        this.isPodcast = isPodcast;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UntilEnd)) {
            return false;
        } else {
            UntilEnd that = (UntilEnd) other;
            return this.isPodcast == that.isPodcast;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.isPodcast);
    }

    public String toString() {
        // Builds the text from a prefix, a suffix and the flag through TextFormat.concat.
        return TextFormat.concat("UntilEnd(isPodcast=", ")", this.isPodcast);
    }
}
