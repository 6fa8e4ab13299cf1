/*
 * Binds the views of one top-charts document row to its TopChartsDocumentViewHolder and releases
 * them again. The constructor looks up each view by id inside the row's source view, checks its
 * type and stores it in the matching holder field. unbind undoes this by nulling the same fields.
 */
package com.solvirel.app.discover_modules.top_charts.topcharts_document;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SaveIcon;

public final class TopChartsDocumentViewHolder_ViewBinding implements Unbinder {
    private TopChartsDocumentViewHolder target;

    /**
     * Every lookup is a required one, so a layout without one of these ids, or with a view of
     * another type under it, makes this constructor throw rather than leave a field null.
     */
    public TopChartsDocumentViewHolder_ViewBinding(TopChartsDocumentViewHolder target, View source) {
        this.target = target;

        target.documentPosition = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentPosition, "field 'documentPosition'", TextView.class);
        target.documentThumbnail = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentThumbnail, "field 'documentThumbnail'", OldThumbnailView.class);
        target.documentTitle = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentTitle, "field 'documentTitle'", TextView.class);
        target.documentAuthor = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentAuthor, "field 'documentAuthor'", TextView.class);
        // The rating container, count and bar are looked up separately, so a holder can reach both
        // the star-row layout and the widgets inside it.
        target.documentRatingContentContainer = Utils.findRequiredViewAsType(source, R.id.topChartsRatingStarsContentContainer, "field 'documentRatingContentContainer'", LinearLayout.class);
        target.documentRatingCount = Utils.findRequiredViewAsType(source, R.id.topChartsStarRatingCount, "field 'documentRatingCount'", TextView.class);
        target.documentRatingBar = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentRatingBar, "field 'documentRatingBar'", RatingBar.class);
        target.documentSummary = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentSummary, "field 'documentSummary'", TextView.class);
        target.saveIcon = Utils.findRequiredViewAsType(source, R.id.topChartsDocumentSaveIcon, "field 'saveIcon'", SaveIcon.class);
    }

    @Override
    public void unbind() {
        // The binding's own reference is cleared before the holder fields, so a second unbind call
        // finds null and throws instead of clearing twice.
        TopChartsDocumentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentPosition = null;
        target.documentThumbnail = null;
        target.documentTitle = null;
        target.documentAuthor = null;
        target.documentRatingContentContainer = null;
        target.documentRatingCount = null;
        target.documentRatingBar = null;
        target.documentSummary = null;
        target.saveIcon = null;
    }
}
