/*
 * ButterKnife binding for ThumbnailView. The constructor looks up every required child view by id
 * and assigns it, casting where a field type is given. It then reads one color, two dimensions and
 * one drawable from the source view's resources. unbind nulls only the view fields; the resource
 * values stay on the target.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class ThumbnailView_ViewBinding implements Unbinder {
  private ThumbnailView target;

  public ThumbnailView_ViewBinding(ThumbnailView target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // source layout, so the layout must contain all of these views.
    target.author = Utils.findRequiredViewAsType(source, R.id.thumbnailAuthor, "field 'author'", TextView.class);
    target.dimOverlay = Utils.findRequiredView(source, R.id.dim_overlay, "field 'dimOverlay'");
    target.badgeText = Utils.findRequiredViewAsType(source, R.id.badgeText, "field 'badgeText'", TextView.class);
    target.thumbnailViewContents = Utils.findRequiredViewAsType(source, R.id.thumbnailViewContents, "field 'thumbnailViewContents'", ViewGroup.class);
    target.docTypeBadge = Utils.findRequiredViewAsType(source, R.id.imageDocTypeBadge, "field 'docTypeBadge'", ImageView.class);
    target.documentThumbnail = Utils.findRequiredViewAsType(source, R.id.document_thumbnail, "field 'documentThumbnail'", ImageView.class);
    target.metadataContainer = Utils.findRequiredViewAsType(source, R.id.metadataContainer, "field 'metadataContainer'", ViewGroup.class);
    // Fields bound without a type argument receive a plain View.
    target.metadataContentLayout = Utils.findRequiredView(source, R.id.layoutMetadataContent, "field 'metadataContentLayout'");
    target.metadataDocTypeBadge = Utils.findRequiredView(source, R.id.metadataDocTypeBadge, "field 'metadataDocTypeBadge'");
    target.placeholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholderContainer, "field 'placeholderContainer'", RelativeLayout.class);
    target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
    target.placeholderAuthor = Utils.findRequiredViewAsType(source, R.id.placeholderAuthor, "field 'placeholderAuthor'", TextView.class);
    target.selectedIcon = Utils.findRequiredView(source, R.id.item_selected, "field 'selectedIcon'");
    target.title = Utils.findRequiredViewAsType(source, R.id.thumbnailTitle, "field 'title'", TextView.class);
    // Cast to UploadedByView, so the view with this id must be of that class.
    target.thumbnailUploadedBy = Utils.findRequiredViewAsType(source, R.id.thumbnailUploadedBy, "field 'thumbnailUploadedBy'", UploadedByView.class);
    target.articleMetadataContainer = Utils.findRequiredViewAsType(source, R.id.articleMetadataContainer, "field 'articleMetadataContainer'", ViewGroup.class);
    target.articleImage = Utils.findRequiredViewAsType(source, R.id.articleImage, "field 'articleImage'", ImageView.class);
    target.articlePublisherLogo = Utils.findRequiredViewAsType(source, R.id.articlePublisherLogo, "field 'articlePublisherLogo'", ImageView.class);
    target.articlePublisherName = Utils.findRequiredViewAsType(source, R.id.articlePublisherName, "field 'articlePublisherName'", TextView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.articleTitle, "field 'articleTitle'", TextView.class);
    target.articleSubtitle = Utils.findRequiredViewAsType(source, R.id.articleSubtitle, "field 'articleSubtitle'", TextView.class);
    target.articleReadingTime = Utils.findRequiredViewAsType(source, R.id.articleReadingTime, "field 'articleReadingTime'", TextView.class);
    target.imageUgcTypeBadgeContainer = Utils.findRequiredViewAsType(source, R.id.imageUgcTypeBadges, "field 'imageUgcTypeBadgeContainer'", ViewGroup.class);

    // The resource values below are resolved through the source view's own context, so they follow
    // that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and drawable in a way that works across platform versions.
    target.seriesBadgeColor = ContextCompat.getColor(context, R.color.teal_regular);
    // getDimensionPixelSize converts the dimension to whole pixels, so the default width and
    // height are integers.
    target.defaultThumbnailWidth = res.getDimensionPixelSize(R.dimen.thumbnail_width);
    target.defaultThumbnailHeight = res.getDimensionPixelSize(R.dimen.thumbnail_height);
    target.thumbnailBorder = ContextCompat.getDrawable(context, R.drawable.cohesive_thumbnail_background);
  }

  /**
   * Resource fields such as the badge color and default sizes are not reset here.
   */
  @Override
  public void unbind() {
    ThumbnailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind throws at the null
    // check.
    this.target = null;

    target.author = null;
    target.dimOverlay = null;
    target.badgeText = null;
    target.thumbnailViewContents = null;
    target.docTypeBadge = null;
    target.documentThumbnail = null;
    target.metadataContainer = null;
    target.metadataContentLayout = null;
    target.metadataDocTypeBadge = null;
    target.placeholderContainer = null;
    target.placeholderTitle = null;
    target.placeholderAuthor = null;
    target.selectedIcon = null;
    target.title = null;
    target.thumbnailUploadedBy = null;
    target.articleMetadataContainer = null;
    target.articleImage = null;
    target.articlePublisherLogo = null;
    target.articlePublisherName = null;
    target.articleTitle = null;
    target.articleSubtitle = null;
    target.articleReadingTime = null;
    target.imageUgcTypeBadgeContainer = null;
  }
}
