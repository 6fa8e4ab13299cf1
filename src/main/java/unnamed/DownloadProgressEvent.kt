package unnamed

/**
 * Progress of a document's download for reading offline, posted on the event bus by the document
 * loaders (DocFileLoaderTask, DownloadProgressListener, NonStreamingDownloader): [progress] is a
 * percentage. The saved tab redraws the document's row on it.
 */
class DownloadProgressEvent(
    @JvmField val documentId: Int,
    @JvmField val progress: Int,
)
