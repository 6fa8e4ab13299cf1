package unnamed;

/**
 * LibraryDocumentManager's database step after a document's download was cancelled (kind 2): the
 * stored document is no longer offline, so its offline state goes back to OFFLINE_NONE.
 */
public final class LibraryTask implements DatabaseOperation {
    public final int kind;
    public final LibraryDocumentManager manager;
    public final Document3 document;

    public LibraryTask(int kind, LibraryDocumentManager manager, Document3 document) {
        this.kind = kind;
        this.manager = manager;
        this.document = document;
    }

    @Override
    public void run() {
        manager.libraryStore.setOfflineStateForDocument(document, Document3.OFFLINE_NONE);
    }
}
