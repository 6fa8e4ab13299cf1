package unnamed;

/**
 * A piece of work for {@link DatabaseWorker#postTask}: {@link #doInBackground()} runs on the
 * database thread, then {@link #onPostExecute(Object)} gets its result on the main thread.
 */
public interface DatabaseTask {
    Object doInBackground();

    /**
     * Tasks with only a background step keep this one, which does nothing.
     */
    default void onPostExecute(Object result) {
    }
}
