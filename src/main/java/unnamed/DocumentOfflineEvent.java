package unnamed;

/**
 * Posted on the event bus when a document's offline state is cleared to 0, no longer downloaded
 * (OfflineStateUpdater): the stored document and the failure that caused it, null when none.
 */
public final class DocumentOfflineEvent {
    public final Document3 document;
    public final ServiceException2 error;

    public DocumentOfflineEvent(Document3 document, ServiceException2 error) {
        this.document = document;
        this.error = error;
    }
}
