/*
 * Binds the wide crosslink-editions holder's portrait and square thumbnails, both typed as
 * OldCarouselPortraitMetadata, plus its title and subtitle, after the parent fills the membership
 * badge. unbind clears these four fields and then calls the parent's unbind.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldCarouselPortraitMetadata;

import component.TextView;

public final class CrosslinkEditionsWideViewHolder_ViewBinding extends CrosslinkEditionsViewHolder_ViewBinding {
    private CrosslinkEditionsWideViewHolder target3;

    public CrosslinkEditionsWideViewHolder_ViewBinding(CrosslinkEditionsWideViewHolder target3, View source) {
        // The parent constructor runs first, so includedInMembership is set before the wide-only
        // fields; a missing or mistyped view at any step throws.
        super(target3, source);
        this.target3 = target3;
        target3.portraitThumbnail = Utils.findRequiredViewAsType(source, R.id.portraitThumbnail, "field 'portraitThumbnail'", OldCarouselPortraitMetadata.class);
        target3.squareThumbnail = Utils.findRequiredViewAsType(source, R.id.squareThumbnail, "field 'squareThumbnail'", OldCarouselPortraitMetadata.class);
        target3.titleView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleView'", TextView.class);
        target3.subtitleView = Utils.findRequiredViewAsType(source, com.zendesk.sdk.R.id.subtitle, "field 'subtitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        CrosslinkEditionsWideViewHolder target3 = this.target3;
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting this to null makes a repeat unbind throw at the check above, before the parent
        // is reached.
        this.target3 = null;
        target3.portraitThumbnail = null;
        target3.squareThumbnail = null;
        target3.titleView = null;
        target3.subtitleView = null;
        super.unbind();
    }
}
