package unnamed;

import java.util.HashMap;

/**
 * The document fields the reader's list screens (table of contents, annotations) log with their
 * events, under the keys the readers' own view events use.
 */
public final class MetadataLogUtils {
    private MetadataLogUtils() {
    }

    /** formatId is the mpub format id, or null for other formats. */
    public static HashMap buildReaderParams(int docId, String format, Object docType, boolean isPreview, String formatId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doc_id", String.valueOf(docId));
        params.put("format", format);
        params.put("doc_type", docType);
        params.put("preview_status", isPreview ? "preview" : "full");
        params.put("format_id", formatId);
        return params;
    }
}
