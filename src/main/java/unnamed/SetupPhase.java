/*
 * Four setup phases, declared in order from UNDEFINED through SETUP and MOVING to FINISHED.
 */
package unnamed;

public enum SetupPhase {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED
}
