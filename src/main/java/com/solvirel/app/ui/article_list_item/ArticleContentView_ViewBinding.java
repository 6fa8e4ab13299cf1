/*
 * Binds the six @BindView fields of ArticleContentView to views in the inflated
 * article_content_view layout. ButterKnife.bind in that class reaches this constructor. unbind
 * nulls the same fields once. metadataView is not touched here, because the view builds it itself.
 */
package com.solvirel.app.ui.article_list_item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;

public class ArticleContentView_ViewBinding implements Unbinder {
  private ArticleContentView target;

  public ArticleContentView_ViewBinding(ArticleContentView target, View source) {
    this.target = target;

    target.articleItemTitle = Utils.findRequiredViewAsType(source, R.id.articleItemTitle, "field 'articleItemTitle'", TextView.class);
    target.articleItemDescription = Utils.findRequiredViewAsType(source, R.id.articleItemDescription, "field 'articleItemDescription'", TextView.class);
    target.articleItemImage = Utils.findRequiredViewAsType(source, R.id.articleItemImage, "field 'articleItemImage'", ImageView.class);
    target.listItemButton = Utils.findRequiredViewAsType(source, R.id.listItemButton, "field 'listItemButton'", ImageView.class);
    target.saveIcon = Utils.findRequiredViewAsType(source, R.id.saveForLaterIv, "field 'saveIcon'", SaveIcon.class);
    // The container is matched only as a ViewGroup, so any layout type works.
    target.articleMetadataInjectContainer = Utils.findRequiredViewAsType(source, R.id.articleMetadataInjectContainer, "field 'articleMetadataInjectContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArticleContentView target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleItemTitle = null;
    target.articleItemDescription = null;
    target.articleItemImage = null;
    target.listItemButton = null;
    target.saveIcon = null;
    target.articleMetadataInjectContainer = null;
  }
}
