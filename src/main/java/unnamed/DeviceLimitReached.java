/*
 * Immutable value pairing a document id with a DocumentAction, which it exposes as the player
 * state; equality and hashing cover both fields.
 */
package unnamed;

public final class DeviceLimitReached extends IndexedBase {
    public final int docId;

    public final DocumentAction action;

    public DeviceLimitReached(int i, DocumentAction documentAction) {
        super(7);
        this.docId = i;
        this.action = documentAction;
    }

    @Override
    public DocumentAction getPlayerState() {
        return this.action;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceLimitReached)) {
            return false;
        }
        DeviceLimitReached deviceLimitReached = (DeviceLimitReached) obj;
        if (this.docId != deviceLimitReached.docId) {
            return false;
        }
        // The action is compared by reference.
        return this.action == deviceLimitReached.action;
    }

    public int hashCode() {
        // Example: docId 2 adds 62 to the action's hash. A null action throws NullPointerException
        // here.
        return this.action.hashCode() + (Integer.hashCode(this.docId) * 31);
    }

    public String toString() {
        int i = this.docId;
        DocumentAction documentAction = this.action;
        return "DeviceLimitReached(docId=" + i + ", action=" + documentAction + ")";
    }
}
