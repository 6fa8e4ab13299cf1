/*
 * A history entry holding one character offset. Two entries are equal exactly when their offsets
 * match, hashCode follows the same int, and toString prints it, for example
 * GoBackToHistoryEntry(characterOffset=42).
 */
package unnamed;

public final class GoBackToHistoryEntry extends HistoryEntry {
    public final int characterOffset;

    public GoBackToHistoryEntry(int characterOffset) {
        this.characterOffset = characterOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof GoBackToHistoryEntry)) {
            return false;
        }
        GoBackToHistoryEntry goBackToHistoryEntry = (GoBackToHistoryEntry) other;
        return this.characterOffset == goBackToHistoryEntry.characterOffset;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.characterOffset);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GoBackToHistoryEntry(characterOffset=");
        sb.append(this.characterOffset);
        sb.append(")");
        return sb.toString();
    }
}
