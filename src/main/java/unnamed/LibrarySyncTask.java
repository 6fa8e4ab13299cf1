package unnamed;

import java.util.Arrays;

/**
 * The database-thread half of LibrarySyncHelper.fetchLibraryChanges (kind 2): the library the
 * server answered with is stored through the helper's updateLibraryDocuments, then the caller is
 * told the sync succeeded.
 */
public final class LibrarySyncTask implements DatabaseOperation {
    public final LibrarySyncHelper helper;
    public final ApiCall response;
    public final LibrarySyncCallback responseHandler;
    public final int kind;

    public LibrarySyncTask(LibrarySyncHelper helper, ApiCall response, LibrarySyncCallback responseHandler, int kind) {
        this.helper = helper;
        this.response = response;
        this.responseHandler = responseHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        LibraryDocumentState[] serverDocuments = (LibraryDocumentState[]) response.result;
        helper.updateLibraryDocuments(Arrays.asList(serverDocuments == null ? new LibraryDocumentState[0] : serverDocuments));
        responseHandler.deliverSuccess();
    }
}
