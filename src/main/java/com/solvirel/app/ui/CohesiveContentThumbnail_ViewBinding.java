/*
 * ButterKnife binding for CohesiveContentThumbnail that mixes required, optional and resource
 * bindings. Six views must exist in the layout. topCohesiveItems and articleMetadataView may be
 * absent, and then they stay null. noImageMaxLines is read from an integer resource through the
 * view's context.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

public class CohesiveContentThumbnail_ViewBinding implements Unbinder {
  private CohesiveContentThumbnail target;

  public CohesiveContentThumbnail_ViewBinding(CohesiveContentThumbnail target, View view) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(view, R.id.documentTitle, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(view, R.id.documentSubtitle, "field 'subtitleTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(view, R.id.starRatingAverage, "field 'ratingBar'", RatingBar.class);
    target.thumbnail = Utils.findRequiredViewAsType(view, R.id.itemThumbnail, "field 'thumbnail'", ThumbnailView.class);
    target.saveForLaterIv = Utils.findRequiredViewAsType(view, R.id.saveForLaterIv, "field 'saveForLaterIv'", SaveIcon.class);
    target.starRatingContainer = Utils.findRequiredView(view, R.id.starRatingContainer, "field 'starRatingContainer'");
    // A plain findViewById returns null when the id is missing, which has the same effect as an
    // optional binding.
    target.topCohesiveItems = view.findViewById(R.id.topCohesiveItems);
    target.articleMetadataView = Utils.findOptionalViewAsType(view, R.id.articleMetadataView, "field 'articleMetadataView'", ArticleMetadataView.class);

    Context context = view.getContext();
    // This is a resource value, not a view, so unbind leaves it in place.
    target.noImageMaxLines = context.getResources().getInteger(R.integer.no_image_max_lines);
  }

  @Override
  public void unbind() {
    CohesiveContentThumbnail target = this.target;
    // Calling unbind twice throws, because the target is detached on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subtitleTv = null;
    target.ratingBar = null;
    target.thumbnail = null;
    target.saveForLaterIv = null;
    target.starRatingContainer = null;
    target.topCohesiveItems = null;
    target.articleMetadataView = null;
  }
}
