/*
 * Binds the thumbnail, text, publisher and save-icon views of a saved-article list item onto a
 * SavedItemArticle and releases them on unbind. The lookups run in the constructor against the
 * given source view. A missing id or a view of the wrong class throws IllegalStateException there,
 * and the message uses the quoted field text. The first unbind drops the binding's reference and
 * nulls all seven fields, and any later call throws.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

public final class SavedItemArticle_ViewBinding implements Unbinder {
  private SavedItemArticle target;

  public SavedItemArticle_ViewBinding(SavedItemArticle target, View source) {
    this.target = target;

    // The thumbnail is the ThumbnailView from com.solvirel.presentation.thumbnail, not
    // OldThumbnailView. The text fields are component.TextView and the icon a
    // component.SolvirelImageView. All ids except savedForLaterIcon carry the savedArticle prefix.
    target.articleThumbnail = Utils.findRequiredViewAsType(source, R.id.savedArticleThumbnail, "field 'articleThumbnail'", ThumbnailView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.savedArticleTitle, "field 'articleTitle'", TextView.class);
    target.articleSubtitle = Utils.findRequiredViewAsType(source, R.id.savedArticleSubtitle, "field 'articleSubtitle'", TextView.class);
    // articlePublisherIcon is the one field checked against android.widget.ImageView rather than a
    // component class.
    target.articlePublisherIcon = Utils.findRequiredViewAsType(source, R.id.savedArticlePublisherIcon, "field 'articlePublisherIcon'", ImageView.class);
    target.articlePublisherName = Utils.findRequiredViewAsType(source, R.id.savedArticlePublisherName, "field 'articlePublisherName'", TextView.class);
    target.articleReadingTime = Utils.findRequiredViewAsType(source, R.id.savedArticleReadingTime, "field 'articleReadingTime'", TextView.class);
    target.savedForLaterIcon = Utils.findRequiredViewAsType(source, R.id.savedForLaterIcon, "field 'savedForLaterIcon'", SolvirelImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling it lets the method still clear the item's fields
    // after this binding already counts as released.
    SavedItemArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleThumbnail = null;
    target.articleTitle = null;
    target.articleSubtitle = null;
    target.articlePublisherIcon = null;
    target.articlePublisherName = null;
    target.articleReadingTime = null;
    target.savedForLaterIcon = null;
  }
}
