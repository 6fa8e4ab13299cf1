package unnamed;

/** Bus event posted by DocumentsDbAdapter when a stored document row changed. */
public final class DocumentIdPayload {
    public final int docId;

    public DocumentIdPayload(int docId) {
        this.docId = docId;
    }

    @Override
    public String toString() {
        return "DocumentIdPayload(docId=" + docId + ")";
    }
}
