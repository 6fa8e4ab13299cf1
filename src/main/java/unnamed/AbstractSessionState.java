/*
 * Abstract contract for a session that exposes its id, readiness, closed flag and data source.
 */
package unnamed;

public abstract class AbstractSessionState {

    public abstract String getId();

    public abstract boolean isReady();

    public abstract boolean isClosed();

    public abstract SessionDataSource getDataSource();
}
