package unnamed;

import component.ContentStateView;

/**
 * The view of the empty-state module row (layout module_empty_state_new), whose root is itself the
 * ContentStateView.
 */
public final class EmptyStateHolder {
    public final ContentStateView contentStateView;

    public EmptyStateHolder(ContentStateView contentStateView) {
        this.contentStateView = contentStateView;
    }
}
