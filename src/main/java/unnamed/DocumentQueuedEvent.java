package unnamed;

/**
 * Posted on the event bus when a failed offline download was queued to be tried again later
 * (NonStreamingDownloader): the document's id.
 */
public final class DocumentQueuedEvent {
    public final int docId;

    public DocumentQueuedEvent(int docId) {
        this.docId = docId;
    }
}
