package unnamed;

import java.util.HashMap;

/**
 * The parameters of a READER_RENDER_FAILED event: the document and the failure's reason code (for
 * the PDF reader: 4 the file or the PDF SDK is not usable, 5 the document is not available).
 */
public final class RenderFailureParams {
    private RenderFailureParams() {
    }

    public static HashMap create(int docId, int reason) {
        return createDetailed(docId, reason, null, null, null);
    }

    /** The analytics take text values; the parts not given are left out. */
    public static HashMap createDetailed(int docId, int reason, String documentType, String format, String detail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("doc_id", String.valueOf(docId));
        params.put("reason", String.valueOf(reason));
        if (documentType != null) {
            params.put("doc_type", documentType);
        }
        if (format != null) {
            params.put("format", format);
        }
        if (detail != null) {
            params.put("detail", detail);
        }
        return params;
    }
}
