/*
 * Binds the narrow crosslink-editions holder's title, subtitle, portrait and square thumbnails,
 * their save buttons and their containers from a source view. It builds on the membership badge
 * that the parent binding fills. The constructor runs the parent first. unbind clears this class's
 * fields, then hands over to the parent, so a second unbind call throws.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;

import butterknife.R;
import butterknife.internal.Utils;

import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SaveButton;

import component.TextView;

public final class CrosslinkEditionsNarrowViewHolder_ViewBinding extends CrosslinkEditionsViewHolder_ViewBinding {
    /**
     * Kept apart from the parent's target field so each level clears its own reference; null means
     * this level has already been unbound.
     */
    private CrosslinkEditionsNarrowViewHolder target2;

    public CrosslinkEditionsNarrowViewHolder_ViewBinding(CrosslinkEditionsNarrowViewHolder target2, View source) {
        super(target2, source);
        this.target2 = target2;
        // Each lookup throws if the id is missing from source or the view is of another type, so
        // the layout must contain all eight of these views.
        target2.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target2.subtitleView = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.subtitle, "field 'subtitleView'", TextView.class);
        target2.portraitThumbnail = Utils.findRequiredViewAsType(source, com.solvirel.app.reader0.R.id.portraitThumbnail, "field 'portraitThumbnail'", OldThumbnailView.class);
        target2.squareThumbnail = Utils.findRequiredViewAsType(source, com.solvirel.app.reader0.R.id.squareThumbnail, "field 'squareThumbnail'", OldThumbnailView.class);
        target2.savePortraitItemButton = Utils.findRequiredViewAsType(source, com.solvirel.app.reader0.R.id.savePortraitItemButton, "field 'savePortraitItemButton'", SaveButton.class);
        target2.saveSquareItemButton = Utils.findRequiredViewAsType(source, com.solvirel.app.reader0.R.id.saveSquareItemButton, "field 'saveSquareItemButton'", SaveButton.class);
        target2.portraitContainer = Utils.findRequiredView(source, com.solvirel.app.reader0.R.id.portraitContainer, "field 'portraitContainer'");
        target2.squareContainer = Utils.findRequiredView(source, com.solvirel.app.reader0.R.id.squareContainer, "field 'squareContainer'");
    }

    @Override
    public void unbind() {
        CrosslinkEditionsNarrowViewHolder target2 = this.target2;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference is what makes a repeated call fail at the check above;
        // super.unbind() then clears the parent's field and applies the same check to its own
        // target.
        this.target2 = null;
        target2.titleView = null;
        target2.subtitleView = null;
        target2.portraitThumbnail = null;
        target2.squareThumbnail = null;
        target2.savePortraitItemButton = null;
        target2.saveSquareItemButton = null;
        target2.portraitContainer = null;
        target2.squareContainer = null;
        super.unbind();
    }
}
