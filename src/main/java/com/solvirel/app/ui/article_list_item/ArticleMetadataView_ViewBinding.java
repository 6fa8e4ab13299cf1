package com.solvirel.app.ui.article_list_item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FinishedStateView;

public class ArticleMetadataView_ViewBinding implements Unbinder {
  private ArticleMetadataView target;

  /**
   * All five views are required. A missing id or a view of another type throws here with the
   * quoted field name in the message.
   */
  public ArticleMetadataView_ViewBinding(ArticleMetadataView target, View source) {
    this.target = target;

    target.articlePublisherIcon = Utils.findRequiredViewAsType(source, R.id.articlePublisherIcon, "field 'articlePublisherIcon'", ImageView.class);
    target.articlePublisherName = Utils.findRequiredViewAsType(source, R.id.articlePublisherName, "field 'articlePublisherName'", TextView.class);
    target.articleReadingTime = Utils.findRequiredViewAsType(source, R.id.articleReadingTime, "field 'articleReadingTime'", TextView.class);
    target.articleInterestName = Utils.findRequiredViewAsType(source, R.id.articleInterestName, "field 'articleInterestName'", TextView.class);
    target.finishedStateView = Utils.findRequiredViewAsType(source, R.id.finishedStateView, "field 'finishedStateView'", FinishedStateView.class);
  }

  @Override
  public void unbind() {
    ArticleMetadataView target = this.target;
    // Thrown on a repeat unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null, so any later use of them hits null references.
    target.articlePublisherIcon = null;
    target.articlePublisherName = null;
    target.articleReadingTime = null;
    target.articleInterestName = null;
    target.finishedStateView = null;
  }
}
