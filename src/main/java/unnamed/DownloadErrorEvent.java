package unnamed;

/**
 * Posted on the event bus when a document's download failed for a reason other than storage
 * (NonStreamingDownloader): the document and the failure.
 */
public final class DownloadErrorEvent {
    public final Document3 document;
    public final ServiceException2 error;

    public DownloadErrorEvent(Document3 document, ServiceException2 error) {
        this.document = document;
        this.error = error;
    }
}
