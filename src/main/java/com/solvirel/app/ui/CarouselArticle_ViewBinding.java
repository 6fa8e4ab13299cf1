/*
 * Binds CarouselArticle to its layout. The thumbnail, save icon, metadata view, title and subtitle
 * are found by id, and titlePadding is read as a pixel size from spacing_normal. The title and
 * subtitle fields map to the ids carouselArticleTitle and carouselArticleSubtitle, not to ids
 * matching the field names. unbind clears the five views but leaves titlePadding.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

public class CarouselArticle_ViewBinding implements Unbinder {
  private CarouselArticle target;

  public CarouselArticle_ViewBinding(CarouselArticle target, View source) {
    this.target = target;

    target.articleThumbnail = Utils.findRequiredViewAsType(source, R.id.articleThumbnail, "field 'articleThumbnail'", OldThumbnailView.class);
    target.saveForLaterIv = Utils.findRequiredViewAsType(source, R.id.saveForLaterIv, "field 'saveForLaterIv'", SaveIcon.class);
    target.articleMetadataView = Utils.findRequiredViewAsType(source, R.id.articleMetadataView, "field 'articleMetadataView'", ArticleMetadataView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.carouselArticleTitle, "field 'articleTitle'", TextView.class);
    target.articleSubtitle = Utils.findRequiredViewAsType(source, R.id.carouselArticleSubtitle, "field 'articleSubtitle'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and never turning a nonzero size into zero. For example, a 16dp value at density
    // 2.0 gives 32.
    target.titlePadding = res.getDimensionPixelSize(R.dimen.spacing_normal);
  }

  @Override
  public void unbind() {
    CarouselArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleThumbnail = null;
    target.saveForLaterIv = null;
    target.articleMetadataView = null;
    target.articleTitle = null;
    target.articleSubtitle = null;
  }
}
