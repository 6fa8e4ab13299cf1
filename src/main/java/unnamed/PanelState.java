/*
 * Two states for a panel: closed or open.
 */
package unnamed;

public enum PanelState {
    CLOSE,
    OPEN
}
