/*
 * Holds a list row for a ranked document and looks up each child view once in the constructor, so
 * binding code can reuse the fields. The lookups run in field order, and each result is
 * null-checked and then cast to the expected view type.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;

public final class TopChartsViewHolder extends BaseViewHolder2 {

    public final TextView positionText;

    public final OldThumbnailView thumbnail;

    public final TextView titleText;

    public final TextView authorText;

    public final LinearLayout ratingStarsContainer;

    public final component.TextView starRatingCountText;

    public final RatingBar ratingBar;

    public final TextView summaryText;

    public final DocumentRestrictionsView restrictionsView;

    public final SaveIcon saveIcon;

    public final CatalogLabel catalogLabel;
    public TopChartsViewHolder(View view) {
        super(view);
        // Each getClass() call here and below throws NullPointerException when the view or a
        // lookup is null. So a layout missing any of these ids fails at construction rather than
        // when the row is bound.
        view.getClass();
        View found = view.findViewById(R.id.topChartsDocumentPosition);
        found.getClass();
        // The cast throws ClassCastException if this id belongs to a view of another type in the
        // layout.
        this.positionText = (TextView)found;
        found = view.findViewById(R.id.topChartsDocumentThumbnail);
        found.getClass();
        this.thumbnail = (OldThumbnailView)found;
        found = view.findViewById(R.id.topChartsDocumentTitle);
        found.getClass();
        this.titleText = (TextView)found;
        found = view.findViewById(R.id.topChartsDocumentAuthor);
        found.getClass();
        this.authorText = (TextView)found;
        found = view.findViewById(R.id.topChartsRatingStarsContentContainer);
        found.getClass();
        this.ratingStarsContainer = (LinearLayout)found;
        found = view.findViewById(R.id.topChartsStarRatingCount);
        found.getClass();
        this.starRatingCountText = (component.TextView)found;
        found = view.findViewById(R.id.topChartsDocumentRatingBar);
        found.getClass();
        this.ratingBar = (RatingBar)found;
        found = view.findViewById(R.id.topChartsDocumentSummary);
        found.getClass();
        this.summaryText = (TextView)found;
        found = view.findViewById(R.id.topChartsDocumentRestrictions);
        found.getClass();
        this.restrictionsView = (DocumentRestrictionsView)found;
        found = view.findViewById(R.id.topChartsDocumentSaveIcon);
        found.getClass();
        this.saveIcon = (SaveIcon)found;
        // The view parameter is reused for this last lookup, so after this line it no longer
        // refers to the row root.
        view = view.findViewById(R.id.topChartsCatalogLabel);
        view.getClass();
        this.catalogLabel = (CatalogLabel)view;
    }
}
