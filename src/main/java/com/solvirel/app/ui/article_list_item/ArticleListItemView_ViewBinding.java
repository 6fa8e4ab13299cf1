/*
 * Fills seven view fields of an ArticleListItemView, using the same ids as ArticleContentView plus
 * a selection overlay, and clears them in unbind. Each lookup throws IllegalStateException if the
 * id is missing or the view has a different class. So the layout must contain every one of these
 * ids.
 */
package com.solvirel.app.ui.article_list_item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.app.ui.SaveIcon;

public class ArticleListItemView_ViewBinding implements Unbinder {
  private ArticleListItemView target;

  public ArticleListItemView_ViewBinding(ArticleListItemView target, View source) {
    this.target = target;

    target.articleItemTitle = Utils.findRequiredViewAsType(source, R.id.articleItemTitle, "field 'articleItemTitle'", TextView.class);
    target.articleItemDescription = Utils.findRequiredViewAsType(source, R.id.articleItemDescription, "field 'articleItemDescription'", TextView.class);
    target.articleItemImage = Utils.findRequiredViewAsType(source, R.id.articleItemImage, "field 'articleItemImage'", ImageView.class);
    target.listItemButton = Utils.findRequiredViewAsType(source, R.id.listItemButton, "field 'listItemButton'", ImageView.class);
    target.saveIcon = Utils.findRequiredViewAsType(source, R.id.saveForLaterIv, "field 'saveIcon'", SaveIcon.class);
    // This is the only field ArticleContentView lacks. It must be a ListItemSelectionOverlay or
    // binding fails.
    target.listItemSelectionOverlay = Utils.findRequiredViewAsType(source, R.id.listItemSelectionOverlay, "field 'listItemSelectionOverlay'", ListItemSelectionOverlay.class);
    // The metadata container is matched only as a ViewGroup.
    target.articleMetadataInjectContainer = Utils.findRequiredViewAsType(source, R.id.articleMetadataInjectContainer, "field 'articleMetadataInjectContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArticleListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind call throw.
    this.target = null;

    target.articleItemTitle = null;
    target.articleItemDescription = null;
    target.articleItemImage = null;
    target.listItemButton = null;
    target.saveIcon = null;
    target.listItemSelectionOverlay = null;
    target.articleMetadataInjectContainer = null;
  }
}
