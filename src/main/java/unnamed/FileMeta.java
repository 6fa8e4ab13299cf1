package unnamed;

/**
 * What the server's download response says about a document file (its cookies/headers "format",
 * "filesize", "drm", "preview", "gap"): filled in by NonStreamingDownloader and PdfDownloadWorker,
 * stored in the documents table by DbWriteTask (filetype, meta_gaps, is_partial_doc).
 */
public final class FileMeta {
    /** The "format" value, e.g. the file type; may be null. */
    public final String fileType;
    /** Size of the file in bytes; 0 when unknown. */
    public long fileSize;
    /** 1 when the file is DRM-protected (stored encrypted), else 0. */
    public int drm;
    /** The file is a preview (partial document). */
    public boolean preview;
    /** The "gap" value of a partial document; may be null. */
    public String gap;

    public FileMeta(String fileType) {
        this.fileType = fileType;
    }
}
