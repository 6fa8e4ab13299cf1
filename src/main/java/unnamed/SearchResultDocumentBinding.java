package unnamed;

import android.view.View;

import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

/**
 * The views of one search result document row (layout search_result_document, SearchModuleFactory
 * view type 1): the average star rating (its container, count and bar), the reader's own rating
 * bar, the thumbs-up share (its container and text), the header badge, the restriction line, the
 * save button, the cover and the title, subtitle, uploader and metadata lines.
 */
public final class SearchResultDocumentBinding {
    public final View root;
    /** BoundedCounter 17: first the ratingStarAverage container, second the count, third the bar. */
    public final BoundedCounter averageRating;
    /** ObfuscatedHolder 13: the ratingStarCurrentUser bar (primaryValue). */
    public final ObfuscatedHolder userRating;
    /** ObfuscatedHolder 10: the ratingThumbsUpPercentage container (secondaryValue) and its text (primaryValue). */
    public final ObfuscatedHolder thumbsUpRating;
    public final View clickTarget;
    public final DocumentHeader header;
    public final DocumentRestrictionsView restrictionsView;
    public final SaveIcon saveButton;
    public final TextView subtitle;
    public final ThumbnailView thumbnail;
    public final TextView title;
    public final TextView uploader;
    public final TextView metadata;

    public SearchResultDocumentBinding(View root, BoundedCounter averageRating, ObfuscatedHolder userRating,
            ObfuscatedHolder thumbsUpRating, View clickTarget, DocumentHeader header,
            DocumentRestrictionsView restrictionsView, SaveIcon saveButton, TextView subtitle,
            ThumbnailView thumbnail, TextView title, TextView uploader, TextView metadata, int kind) {
        this.root = root;
        this.averageRating = averageRating;
        this.userRating = userRating;
        this.thumbsUpRating = thumbsUpRating;
        this.clickTarget = clickTarget;
        this.header = header;
        this.restrictionsView = restrictionsView;
        this.saveButton = saveButton;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.title = title;
        this.uploader = uploader;
        this.metadata = metadata;
    }
}
