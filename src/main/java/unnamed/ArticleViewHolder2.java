/*
 * Holds the views of one search-result document row, taken from a SearchResultDocumentBinding. The
 * constructor hands the binding root to BaseViewHolder2, then copies ten views from the binding
 * into final public fields.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solvirel.app.ui.OldThumbnailView;

import component.SolvirelImageView;
import component.TextView;

public final class ArticleViewHolder2 extends BaseViewHolder2 {
    public final Group badgeGroup;
    public final TextView authorView;
    public final OldThumbnailView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView progressView;
    public final Group contentGroup;
    public final SolvirelImageView coverImage;
    public final SolvirelImageView avatarImage;

    public ArticleViewHolder2(SearchResultDocumentBinding scrollable) {
        // The binding root must be a ConstraintLayout. The 0 is passed to BaseViewHolder2
        // unchanged.
        super((ConstraintLayout) scrollable.root, 0);
        // Each binding view is cast to its widget type, so a layout whose view under that name has
        // another type fails with ClassCastException as soon as the holder is built, not later
        // when the field is used.
        OldThumbnailView oldThumbnailView = (OldThumbnailView) scrollable.thumbnail;
        this.thumbnail = oldThumbnailView;
        TextView textView = (TextView) scrollable.titleView;
        this.titleView = textView;
        TextView textView2 = (TextView) scrollable.subtitleView;
        this.subtitleView = textView2;
        TextView textView3 = (TextView) scrollable.authorView;
        this.authorView = textView3;
        Group group = (Group) scrollable.badgeGroup;
        this.badgeGroup = group;
        TextView textView4 = (TextView) scrollable.durationView;
        this.durationView = textView4;
        TextView textView5 = (TextView) scrollable.progressView;
        this.progressView = textView5;
        Group group2 = (Group) scrollable.contentGroup;
        this.contentGroup = group2;
        SolvirelImageView solvirelImageView = (SolvirelImageView) scrollable.coverImage;
        this.coverImage = solvirelImageView;
        SolvirelImageView solvirelImageView2 = (SolvirelImageView) scrollable.avatarImage;
        this.avatarImage = solvirelImageView2;
    }
}
