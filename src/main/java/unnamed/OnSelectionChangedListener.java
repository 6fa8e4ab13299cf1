package unnamed;

/**
 * Receives a WorkGenerationalId together with whether it is now selected.
 */
public interface OnSelectionChangedListener {
    void onSelectionChanged(final WorkGenerationalId id, final boolean selected);
}
