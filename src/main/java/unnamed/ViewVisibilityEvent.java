package unnamed;

/**
 * Marks a view becoming visible or ceasing to be visible.
 */
public enum ViewVisibilityEvent {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
