/*
 * Immutable document-load event recording how long fetching the document type took, with value
 * equality on that duration.
 */
package unnamed;

public final class DocumentTypeFetchedEvent implements DocumentLoadEvent {
    public final long durationMs;

    public DocumentTypeFetchedEvent(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentTypeFetchedEvent)) {
            return false;
        }
        // Only durationMs is compared, so two events with the same duration are equal and
        // interchangeable as map keys.
        return this.durationMs == ((DocumentTypeFetchedEvent) obj).durationMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits, keeping the hash consistent with equals on
        // the same field.
        return Long.hashCode(this.durationMs);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("DocumentTypeFetched(durationMs=", this.durationMs, ")");
    }
}
