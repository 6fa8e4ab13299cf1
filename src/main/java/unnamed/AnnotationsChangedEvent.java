/*
 * Immutable value pairing a document id with its new annotation list. Equality compares both
 * fields and the hash combines them. The string form names both fields. The list reference is kept
 * as given, so equality and hashing follow whatever the list holds at the time of the call.
 */
package unnamed;

import java.util.ArrayList;

public final class AnnotationsChangedEvent {
    public final int documentId;
    public final ArrayList newAnnotations;

    public AnnotationsChangedEvent(int documentId, ArrayList newAnnotations) {
        this.documentId = documentId;
        this.newAnnotations = newAnnotations;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; anything that is not such an event, null included,
        // is unequal.
        if (this != obj) {
            if (obj instanceof AnnotationsChangedEvent) {
                if (this.documentId != ((AnnotationsChangedEvent) obj).documentId
                        || !this.newAnnotations.equals(((AnnotationsChangedEvent) obj).newAnnotations)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id times 31 plus the list hash, so equal events hash alike; e.g. id 2 with a list
        // hash of 5 gives 62 + 5 = 67.
        return this.newAnnotations.hashCode() + Integer.hashCode(this.documentId) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnnotationsChangedEvent(documentId=");
        sb.append(this.documentId);
        sb.append(", newAnnotations=");
        sb.append(this.newAnnotations);
        sb.append(")");
        return sb.toString();
    }
}
