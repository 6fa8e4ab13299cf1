/*
 * Lists three attachment states, Uninitialized, Detached and Attached, with ordinals 0 to 2.
 */
package unnamed;

public enum AttachState {
    Uninitialized,
    Detached,
    Attached;

    AttachState() {
    }
}
