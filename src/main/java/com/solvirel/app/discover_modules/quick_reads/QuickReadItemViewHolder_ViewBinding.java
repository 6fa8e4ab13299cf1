/*
 * Copies the three views of a QuickReadItemViewHolder out of its item view by id and nulls them on
 * unbind. Every lookup is required, so a layout missing any of the ids fails while binding instead
 * of leaving a null field.
 */
package com.solvirel.app.discover_modules.quick_reads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

public class QuickReadItemViewHolder_ViewBinding implements Unbinder {
  private QuickReadItemViewHolder target;

  public QuickReadItemViewHolder_ViewBinding(QuickReadItemViewHolder target, View source) {
    this.target = target;

    target.quickReadsItem = Utils.findRequiredView(source, R.id.quickReadsItem, "field 'quickReadsItem'");
    target.quickReadsDividerLine = Utils.findRequiredView(source, R.id.quickReadsDividerLine, "field 'quickReadsDividerLine'");
    // The typed lookup also fails when the view found is not an ArticleListItemView.
    target.articleListItemView = Utils.findRequiredViewAsType(source, R.id.articleListItemView, "field 'articleListItemView'", ArticleListItemView.class);
  }

  @Override
  public void unbind() {
    QuickReadItemViewHolder target = this.target;
    // Unbind works once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickReadsItem = null;
    target.quickReadsDividerLine = null;
    target.articleListItemView = null;
  }
}
