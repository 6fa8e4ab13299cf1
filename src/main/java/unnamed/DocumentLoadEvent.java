package unnamed;

/**
 * Posted sticky while a document load is under way; a reader that finds it resumes the pending
 * loads instead of starting another.
 */
public final class DocumentLoadEvent {
    public final int docId;

    public DocumentLoadEvent(int docId) {
        this.docId = docId;
    }
}
