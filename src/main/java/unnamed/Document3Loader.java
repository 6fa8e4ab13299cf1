package unnamed;

import android.database.Cursor;

/**
 * Loads what a stored document (Document3) refers to from the documents table. Kept apart from
 * Document3 so that Document3 names no database class.
 */
public final class Document3Loader {
    private Document3Loader() {
    }

    /**
     * Loads the stored documents whose whole document is this one (their whole_document_id is this
     * server id) into related.
     */
    public static void loadRelated(Document3 document, DocumentsDbAdapter db) {
        Cursor cursor = db.getReadableDatabase().query("documents", DocumentsDbAdapter.ALL_COLUMNS,
                "whole_document_id = ?", new String[]{String.valueOf(document.getServerId())}, null, null, null);
        try {
            document.related = DocumentsDbAdapter.readDocuments(cursor);
        } finally {
            cursor.close();
        }
    }
}
