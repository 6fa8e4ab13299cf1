/*
 * A view holder whose root and ContentStateView both come from a ViewHolderSource. The source is
 * null-checked before the superclass constructor runs.
 */
package unnamed;

import component.ContentStateView;

public final class ContentStateViewHolder extends BaseViewHolder2 {
    public final ContentStateView contentStateView;

    public ContentStateViewHolder(final ViewHolderSource viewHolderSource) {
        viewHolderSource.getClass();
        super(viewHolderSource.root, 0);
        this.contentStateView = viewHolderSource.contentStateView;
    }
}
