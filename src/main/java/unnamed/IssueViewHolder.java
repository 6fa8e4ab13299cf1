/*
 * Holds the views of one issue row, found by id once when the holder is made so binding code can
 * set them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import component.Button;

public final class IssueViewHolder extends BaseViewHolder2 {
    public final TextView articlesCountView;
    public final OldThumbnailView thumbnailView;
    public final ViewGroup articlesContainer;
    public final View issueMetadataContainer;
    public final Button viewAllButton;
    public final TextView issueTitleView;

    public IssueViewHolder(View view) {
        super(view);
        // Each result is cast to its expected type. A view with that id but another type makes
        // construction throw ClassCastException, and a missing id leaves the field null.
        this.issueMetadataContainer = view.findViewById(R.id.issueMetadataContainer);
        this.issueTitleView = (TextView) view.findViewById(R.id.issueTitle);
        this.articlesCountView = (TextView) view.findViewById(R.id.articlesCountText);
        this.thumbnailView = (OldThumbnailView) view.findViewById(R.id.thumbnail);
        this.articlesContainer = (ViewGroup) view.findViewById(R.id.articlesContainer);
        this.viewAllButton = (Button) view.findViewById(R.id.viewAllButton);
    }
}
