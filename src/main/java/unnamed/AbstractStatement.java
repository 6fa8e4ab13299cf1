/*
 * Base for statements that keep their connection and SQL text and reject clearBindings and reset
 * once the public closed flag is set.
 */
package unnamed;

public abstract class AbstractStatement implements QueryCursor {
    public final SupportDatabase connection;
    public final String sql;
    public boolean closed;

    public AbstractStatement(SupportDatabase connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    /**
     * Reports error code 21 through CoroutineLauncher2 when closed; if throwError returns, the
     * throw null still ends the call with a NullPointerException.
     */
    public final void checkNotClosed() {
        if (this.closed) {
            CoroutineLauncher2.throwError(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public void clearBindings() {
        checkNotClosed();
    }

    @Override
    public void reset() {
        checkNotClosed();
    }
}
