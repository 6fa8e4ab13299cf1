/*
 * A DocumentRecord that also carries two fixed flags, isPreviewable and isExpired, set once in the
 * constructor; the first eleven arguments go unchanged to the superclass constructor.
 */
package unnamed;

public final class ExtendedDocumentRecord extends DocumentRecord {

    public final boolean isPreviewable;
    public final boolean isExpired;

    public ExtendedDocumentRecord(String id,
            ContentEntry entry,
            long createdAt,
            int version,
            long updatedAt,
            RecordState state,
            String title,
            String description,
            long timestamp,
            long size,
            boolean excluded,
            boolean isPreviewable,
            boolean isExpired) {
        super(id, entry, createdAt, version, updatedAt, state, title, description, timestamp, size, excluded);
        this.isPreviewable = isPreviewable;
        this.isExpired = isExpired;
    }

}
