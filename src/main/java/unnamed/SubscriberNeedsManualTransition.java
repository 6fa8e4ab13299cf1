/*
 * Transition event holding a document id and a reader type. Two events are equal when their ids
 * match and their reader types are the same object. The hash follows the usual 31-multiplier form:
 * docId 2 gives 62 plus the reader type's hash.
 */
package unnamed;

public final class SubscriberNeedsManualTransition extends BaseTransitionEvent {
    public final int docId;
    public final ReaderType readerType;

    public SubscriberNeedsManualTransition(int docId, ReaderType readerType) {
        this.docId = docId;
        this.readerType = readerType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriberNeedsManualTransition)) {
            return false;
        }
        SubscriberNeedsManualTransition subscriberNeedsManualTransition = (SubscriberNeedsManualTransition) obj;
        return this.docId == subscriberNeedsManualTransition.docId && this.readerType == subscriberNeedsManualTransition.readerType;
    }

    @Override
    public final int hashCode() {
        // A null readerType throws NullPointerException here, although equals still accepts it.
        return this.readerType.hashCode() + (this.docId * 31);
    }

    @Override
    public final String toString() {
        return "SubscriberNeedsManualTransition(docId=" + this.docId + ", readerType=" + this.readerType + ")";
    }
}
