/*
 * Callbacks for start, stop, pause, resume and destroy events.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
