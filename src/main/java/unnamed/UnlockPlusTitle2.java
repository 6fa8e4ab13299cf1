/*
 * Action value keyed by docId alone. Two instances are equal exactly when their docId values
 * match, and hashCode is derived from that same int.
 */
package unnamed;

public final class UnlockPlusTitle2 extends TitleAction {
    public final int docId;

    public UnlockPlusTitle2(int docId) {
        this.docId = docId;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UnlockPlusTitle2)) {
            return false;
        } else {
            UnlockPlusTitle2 other = (UnlockPlusTitle2) obj;
            return docId == other.docId;
        }
    }

    public final int hashCode() {
        return Integer.hashCode(docId);
    }

    public final String toString() {
        return ReadingFilter.concatWithInt(docId, "UnlockPlusTitle(docId=", ")");
    }
}
