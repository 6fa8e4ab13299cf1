/*
 * Preview contexts, each paired with a string key returned by getPreviewKey; EPUB_READER and
 * PDF_READER share "read_preview", and READER_UNKNOWN has an empty key.
 */
package unnamed;
public enum PreviewType {
    AUDIO_PLAYER("listen_preview"),
    BOOKPAGE("content_preview"),
    END_OF_PREVIEW_BOOK("end_of_read_preview"),
    END_OF_PREVIEW_AUDIO("end_of_listen_preview"),
    END_OF_READING("end_of_read"),
    EPUB_READER("read_preview"),
    PDF_READER("read_preview"),
    QUICKVIEW("quickview"),
    SAVED("library"),
    READER_UNKNOWN("");

    public final String previewKey;

    PreviewType(String previewKey) {
        this.previewKey = previewKey;
    }

    public final String getPreviewKey() {
        return this.previewKey;
    }
}
