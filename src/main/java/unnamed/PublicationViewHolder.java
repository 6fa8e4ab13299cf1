package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FollowIcon;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SaveIcon;

public final class PublicationViewHolder extends BaseViewHolder2 {
    /**
     * Each view is looked up once in the constructor, and a view of the wrong type fails the cast
     * right there.
     */
    public final SaveIcon saveIconView;
    public final OldThumbnailView thumbnailView;
    public final TextView publicationDateView;
    public final TextView publicationTitleView;
    public final TextView publisherBlurbView;
    public final FollowIcon followIconView;

    public PublicationViewHolder(View view) {
        // Must run first; the lookups below use the same root view.
        super(view);
        this.saveIconView = (SaveIcon) view.findViewById(R.id.saveIcon);
        this.thumbnailView = (OldThumbnailView) view.findViewById(R.id.thumbnail);
        this.publicationDateView = (TextView) view.findViewById(R.id.publicationDate);
        this.publicationTitleView = (TextView) view.findViewById(R.id.publicationTitle);
        this.publisherBlurbView = (TextView) view.findViewById(R.id.publisherBlurb);
        this.followIconView = (FollowIcon) view.findViewById(R.id.followIcon);
        // The result is kept in a local variable and not stored in a field.
        component.TextView followTextView = (component.TextView) view.findViewById(R.id.followText);
    }
}
