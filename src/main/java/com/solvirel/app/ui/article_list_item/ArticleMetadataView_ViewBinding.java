/*
 * Binds the five metadata views of an ArticleMetadataView: publisher icon and name, reading time,
 * interest, and finished state. unbind releases them again. Each required lookup throws if its id
 * is absent or the view has the wrong class.
 */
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

  public ArticleMetadataView_ViewBinding(ArticleMetadataView target, View source) {
    this.target = target;

    target.publisherIcon = Utils.findRequiredViewAsType(source, R.id.articlePublisherIcon, "field 'publisherIcon'", ImageView.class);
    target.publisherName = Utils.findRequiredViewAsType(source, R.id.articlePublisherName, "field 'publisherName'", TextView.class);
    target.readingTimeView = Utils.findRequiredViewAsType(source, R.id.articleReadingTime, "field 'readingTimeView'", TextView.class);
    target.interestView = Utils.findRequiredViewAsType(source, R.id.articleInterestName, "field 'interestView'", TextView.class);
    // finishedStateView must be a FinishedStateView, which is checked at bind time.
    target.finishedStateView = Utils.findRequiredViewAsType(source, R.id.finishedStateView, "field 'finishedStateView'", FinishedStateView.class);
  }

  @Override
  public void unbind() {
    ArticleMetadataView target = this.target;
    // unbind may run only once. It nulls target before resetting the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publisherIcon = null;
    target.publisherName = null;
    target.readingTimeView = null;
    target.interestView = null;
    target.finishedStateView = null;
  }
}
