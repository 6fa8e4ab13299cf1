/*
 * Callbacks for a transition over a DataRequestSpec layout: start, progress with an int w, end,
 * and child changes, each with a visible flag.
 */
package unnamed;

public interface TransitionListener {
    void onChildChanged(DataSource2 child, DataRequestSpec layout, boolean visible);

    void onStart(DataRequestSpec layout, boolean visible);

    void onProgress(DataRequestSpec layout, boolean visible, int w);

    void onEnd(DataRequestSpec layout, boolean visible);
}
