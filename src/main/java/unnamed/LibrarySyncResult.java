package unnamed;

/** The outcome of one library sync (LibrarySyncCallback): {@link #exception} is null when it succeeded. */
public final class LibrarySyncResult {
    public final Exception exception;

    public LibrarySyncResult(Exception exception) {
        this.exception = exception;
    }
}
