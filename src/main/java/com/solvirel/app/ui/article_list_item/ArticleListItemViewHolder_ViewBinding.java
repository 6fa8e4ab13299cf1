/*
 * Binds the single articleListItemView field of an ArticleListItemViewHolder from the item's root
 * view and clears it on unbind. A missing id or a wrong type throws.
 */
package com.solvirel.app.ui.article_list_item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class ArticleListItemViewHolder_ViewBinding implements Unbinder {
  private ArticleListItemViewHolder target;

  public ArticleListItemViewHolder_ViewBinding(ArticleListItemViewHolder target, View source) {
    this.target = target;

    target.articleListItemView = Utils.findRequiredViewAsType(source, R.id.articleListItemView, "field 'articleListItemView'", ArticleListItemView.class);
  }

  @Override
  public void unbind() {
    ArticleListItemViewHolder target = this.target;
    // unbind works once and throws if repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleListItemView = null;
  }
}
