/*
 * Holds references to an already inflated cell's views, so callers reach each grid slot through a
 * named field instead of a view lookup; getRoot gives the ViewBinding contract the outer root
 * layout.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

/**
 * The views of the saved-following recents cell (layout_saved_following_view_recents_cell): a
 * two-by-two grid of the latest followed items' thumbnails, a placeholder behind each bottom
 * thumbnail, and the last-updated date.
 */
public final class FollowingRecentsHolder implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Only the two bottom slots have a placeholder, and it is typed as a plain View, not a
     * ThumbnailView.
     */
    public final View bottomLeftPlaceholder;
    public final ThumbnailView bottomLeftThumbnail;
    public final View bottomRightPlaceholder;
    public final ThumbnailView bottomRightThumbnail;
    public final TextView lastUpdatedDate;
    public final ConstraintLayout layout;
    public final ThumbnailView topLeftThumbnail;
    public final ThumbnailView topRightThumbnail;

    /**
     * Stores each argument as given, with no null checks, so the caller must pass views taken from
     * the same inflated cell.
     */
    public FollowingRecentsHolder(ConstraintLayout root, View bottomLeftPlaceholder, ThumbnailView bottomLeftThumbnail,
            View bottomRightPlaceholder, ThumbnailView bottomRightThumbnail, TextView lastUpdatedDate,
            ConstraintLayout layout, ThumbnailView topLeftThumbnail, ThumbnailView topRightThumbnail) {
        this.root = root;
        this.bottomLeftPlaceholder = bottomLeftPlaceholder;
        this.bottomLeftThumbnail = bottomLeftThumbnail;
        this.bottomRightPlaceholder = bottomRightPlaceholder;
        this.bottomRightThumbnail = bottomRightThumbnail;
        this.lastUpdatedDate = lastUpdatedDate;
        this.layout = layout;
        this.topLeftThumbnail = topLeftThumbnail;
        this.topRightThumbnail = topRightThumbnail;
    }

    /**
     * Returns root, not the inner layout field, although both are ConstraintLayouts.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
