/*
 * ButterKnife binding that fills the nine view fields of CarouselPortraitMetadata from the given
 * root view and nulls them on unbind. Every lookup is required and typed, so a missing id or a
 * view of another class in the layout makes the constructor throw.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class CarouselPortraitMetadata_ViewBinding implements Unbinder {
  private CarouselPortraitMetadata target;

  public CarouselPortraitMetadata_ViewBinding(CarouselPortraitMetadata target, View view) {
    this.target = target;

    // Some field names differ from their ids. thumbnail comes from itemThumbnail, titleTv from
    // documentTitle and ratingBar from starRatingAverage. The quoted strings name the field in
    // error messages.
    target.thumbnail = Utils.findRequiredViewAsType(view, R.id.itemThumbnail, "field 'thumbnail'", ThumbnailView.class);
    target.titleTv = Utils.findRequiredViewAsType(view, R.id.documentTitle, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(view, R.id.documentSubtitle, "field 'subtitleTv'", TextView.class);
    target.uploadedBy = Utils.findRequiredViewAsType(view, R.id.uploadedBy, "field 'uploadedBy'", UploadedByView.class);
    target.summaryOfPrefix = Utils.findRequiredViewAsType(view, R.id.summaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
    target.summaryReadingTime = Utils.findRequiredViewAsType(view, R.id.summaryReadingTime, "field 'summaryReadingTime'", TextView.class);
    target.podcastEpisodeRuntime = Utils.findRequiredViewAsType(view, R.id.podcastEpisodeRuntime, "field 'podcastEpisodeRuntime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(view, R.id.starRatingAverage, "field 'ratingBar'", RatingBar.class);
    target.saveForLaterIv = Utils.findRequiredViewAsType(view, R.id.saveForLaterIv, "field 'saveForLaterIv'", SaveIcon.class);
  }

  @Override
  public void unbind() {
    CarouselPortraitMetadata target = this.target;
    // A cleared binding throws on a second unbind. The target is detached before its fields are
    // nulled.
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
