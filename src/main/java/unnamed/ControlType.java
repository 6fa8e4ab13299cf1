package unnamed;

/**
 * The kind of control a navigation came from: a button or a popup.
 */
public enum ControlType {
    BUTTON,
    POPUP
}
