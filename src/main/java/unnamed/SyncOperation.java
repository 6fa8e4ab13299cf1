/*
 * Interface for sync tasks with readiness, activity and update-time queries.
 */
package unnamed;

public interface SyncOperation {

    void prepare();

    boolean isReady();

    long getLastUpdated();

    boolean requestChange(boolean immediate);

    boolean isActive();

}
