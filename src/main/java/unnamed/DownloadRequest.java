package unnamed;

/**
 * One file of an EPUB to fetch: either a font package (only {@link #fontPackage} set) or a part of
 * the document's content ({@link #docId}, {@link #filePath}, with the document's access token in
 * {@link #session}). FontDownloader builds the request URL from it; DocFileLoaderTask and the EPUB
 * download workers create it.
 */
public final class DownloadRequest {
    public final int docId;
    /** Path of the content part, without ".zip"; null for the whole book. */
    public final String filePath;
    /** The document is stored for offline reading (a full download). */
    public final boolean storeForOffline;
    /** The document's access token, sent with content requests. */
    public final AccessToken session;
    /** Name of the font package; null for a content request. */
    public final String fontPackage;

    public DownloadRequest(int docId, String filePath, boolean storeForOffline, AccessToken session, String fontPackage) {
        this.docId = docId;
        this.filePath = filePath;
        this.storeForOffline = storeForOffline;
        this.session = session;
        this.fontPackage = fontPackage;
    }

    /** A font package request. */
    public DownloadRequest(String fontPackage) {
        this(0, null, false, null, fontPackage);
    }

    public boolean isFontPackage() {
        return fontPackage != null;
    }
}
