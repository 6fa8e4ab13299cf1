package unnamed;

import com.solvirel.api.models.Document;

import java.util.Collections;

/**
 * The article reader's save-to-library toggle, run on the database thread (LibraryToggleRunnable
 * with the same mode follows on the main thread): mode 0 removes the document from the library, any
 * other mode saves it, through the helper's LibraryDocumentManager, both locally and on the server.
 */
public final class LibraryToggleTask implements DatabaseOperation {
    public final LibraryMenuHelper documentHolder;
    public final int mode;

    public LibraryToggleTask(LibraryMenuHelper documentHolder, int mode) {
        this.documentHolder = documentHolder;
        this.mode = mode;
    }

    @Override
    public void run() {
        LibraryDocumentManager manager = (LibraryDocumentManager) documentHolder.second;
        Document document = (Document) documentHolder.third;
        if (mode == 0) {
            manager.removeDocuments(Collections.singletonList(document), FeedModuleType.reader_action);
        } else {
            manager.saveDocument(FeedModuleType.reader_action, document, null);
        }
    }
}
