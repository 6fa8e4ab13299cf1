package unnamed;

/**
 * Why a download was removed by the library sync, as Analytics.trackRemoval reports it (its name is
 * the logged reason): the server no longer lists the document in the user's library
 * (LibrarySyncHelper.updateLibraryDocuments).
 */
public enum LibrarySyncStatus {
    deleted_on_server
}
