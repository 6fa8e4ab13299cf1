package unnamed;

/**
 * The caller's end of a library sync (LibrarySyncHelper.sync and fetchLibraryChanges; the first commit typed it
 * ApiHelper, a name its callers give several unrelated shapes): it hears
 * the outcome once, as a {@link LibrarySyncResult} whose exception is null on success.
 */
public interface LibrarySyncCallback {
    void onResult(LibrarySyncResult result);

    /** The server's library was fetched and stored. */
    default void deliverSuccess() {
        onResult(new LibrarySyncResult(null));
    }

    /** The sync failed with {@code exception}. */
    default void deliverFailure(Exception exception) {
        onResult(new LibrarySyncResult(exception));
    }
}
