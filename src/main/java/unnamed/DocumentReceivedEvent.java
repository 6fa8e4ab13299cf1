/*
 * Immutable event carrying one Document; equality, hash and text form all come from that document
 * alone.
 */
package unnamed;

import com.solvirel.api.models.Document;

public final class DocumentReceivedEvent {
    public final Document document;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentReceivedEvent)) {
            return false;
        }
        // A null document makes equals and hashCode throw NullPointerException.
        return this.document.equals(((DocumentReceivedEvent) obj).document);
    }

    @Override
    public final int hashCode() {
        return this.document.hashCode();
    }

    @Override
    public final String toString() {
        return "DocumentReceivedEvent(document=" + this.document + ")";
    }

    public DocumentReceivedEvent(Document document) {
        this.document = document;
    }
}
