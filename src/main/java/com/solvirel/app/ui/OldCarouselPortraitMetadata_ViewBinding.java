/*
 * Binds the views of an older carousel item's metadata block onto an OldCarouselPortraitMetadata.
 * Each lookup is type-checked against the class named in the call, so a missing id or a mismatched
 * view throws IllegalStateException during construction. unbind marks the binding released and
 * then nulls the nine view fields.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class OldCarouselPortraitMetadata_ViewBinding implements Unbinder {
    private OldCarouselPortraitMetadata target;

    public OldCarouselPortraitMetadata_ViewBinding(OldCarouselPortraitMetadata target, View source) {
        this.target = target;

        // OldThumbnailView, UploadedByView and SaveIcon are classes of this package, so those ids
        // must hold instances of these classes in the layout.
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.itemThumbnail, "field 'thumbnail'", OldThumbnailView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.documentTitle, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.documentSubtitle, "field 'subtitleTv'", TextView.class);
        target.uploadedBy = Utils.findRequiredViewAsType(source, R.id.uploadedBy, "field 'uploadedBy'", UploadedByView.class);
        target.summaryOfPrefix = Utils.findRequiredViewAsType(source, R.id.summaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
        target.summaryReadingTime = Utils.findRequiredViewAsType(source, R.id.summaryReadingTime, "field 'summaryReadingTime'", TextView.class);
        target.podcastEpisodeRuntime = Utils.findRequiredViewAsType(source, R.id.podcastEpisodeRuntime, "field 'podcastEpisodeRuntime'", TextView.class);
        // Several field names differ from their ids, such as ratingBar from starRatingAverage. The
        // id alone decides the lookup, and the quoted text only appears in the error message.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.starRatingAverage, "field 'ratingBar'", RatingBar.class);
        target.saveForLaterIv = Utils.findRequiredViewAsType(source, R.id.saveForLaterIv, "field 'saveForLaterIv'", SaveIcon.class);
    }

    @Override
    public void unbind() {
        OldCarouselPortraitMetadata target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.titleTv = null;
        target.subtitleTv = null;
        target.uploadedBy = null;
        target.summaryOfPrefix = null;
        target.summaryReadingTime = null;
        target.podcastEpisodeRuntime = null;
        target.ratingBar = null;
        target.saveForLaterIv = null;
    }
}
