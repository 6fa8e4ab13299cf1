/*
 * Callback interface whose single method receives an updated ProcessState.
 */
package unnamed;

public interface AppStateListener {
    void onUpdateAppState(ProcessState state);
}
