package unnamed;

/**
 * Has exactly one constant, BUTTON.
 */
public enum ButtonType {
    BUTTON;
}
