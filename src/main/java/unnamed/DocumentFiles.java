package unnamed;

import android.content.Context;

import com.solvirel.api.models.Document;

import java.io.File;

/** Where the PDF reader finds a document's downloaded file, and its document as the API models it. */
public final class DocumentFiles {
    private DocumentFiles() {
    }

    /** The downloaded content file (PdfDownloadWorker's "content" in the document's folder); null when absent. */
    public static File getPdfFile(int docId, Context context) {
        File file = ResultUtils.documentFile(docId, context, "content");
        return file != null && file.isFile() && file.length() > 0 ? file : null;
    }

    /** The API model of a stored document, as far as the download errors need it (id and type). */
    public static Document toDocument(Document3 document) {
        if (document == null) {
            return null;
        }
        Document result = new Document();
        result.setId(document.getDocId());
        result.setDocumentType(document.getString("document_type"));
        return result;
    }
}
