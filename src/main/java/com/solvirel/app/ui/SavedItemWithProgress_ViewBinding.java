/*
 * Connects a SavedItemWithProgress to the child views of an inflated layout and later disconnects
 * them. The constructor looks up twelve ids under the given root and stores each result in a field
 * of the target. unbind clears those fields again. Calls must come in order: construct once, then
 * unbind at most once.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;

public final class SavedItemWithProgress_ViewBinding implements Unbinder {
  private SavedItemWithProgress target;

  /**
   * Each lookup is by resource id under view. ButterKnife's Utils throws IllegalStateException
   * when an id is missing or the found view is not the requested class, so a layout without any
   * one of these ids fails here instead of later.
   */
  public SavedItemWithProgress_ViewBinding(SavedItemWithProgress target, View view) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'thumbnail'", ThumbnailView.class);
    target.titleView = Utils.findRequiredViewAsType(view, R.id.savedItemTitle, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(view, R.id.savedItemSubtitle, "field 'subtitleView'", TextView.class);
    target.summaryOfPrefix = Utils.findRequiredViewAsType(view, R.id.savedItemSummaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
    target.documentUploaderGroup = Utils.findRequiredViewAsType(view, R.id.savedItemDocumentUploaderGroup, "field 'documentUploaderGroup'", Group.class);
    // findRequiredView does no type check, so uploaderIcon is only known to be a plain View.
    target.uploaderIcon = Utils.findRequiredView(view, R.id.uploaderIcon, "field 'uploaderIcon'");
    target.uploaderUsernameView = Utils.findRequiredViewAsType(view, R.id.uploaderUsername, "field 'uploaderUsernameView'", TextView.class);
    target.readingProgressGroup = Utils.findRequiredViewAsType(view, R.id.readingProgressGroup, "field 'readingProgressGroup'", Group.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.documentReadingProgress, "field 'progressBar'", ProgressBar.class);
    target.readingProgressText = Utils.findRequiredViewAsType(view, R.id.readingProgressText, "field 'readingProgressText'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(view, R.id.savedItemFooter, "field 'footerView'", TextView.class);
    target.savedForLaterIcon = Utils.findRequiredViewAsType(view, R.id.savedForLaterIcon, "field 'savedForLaterIcon'", SolvirelImageView.class);
  }

  @Override
  public void unbind() {
    SavedItemWithProgress target = this.target;
    // The null check makes unbind single-use: a second call throws because target was cleared on
    // the first call. Clearing this.target before the fields are reset marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.titleView = null;
    target.subtitleView = null;
    target.summaryOfPrefix = null;
    target.documentUploaderGroup = null;
    target.uploaderIcon = null;
    target.uploaderUsernameView = null;
    target.readingProgressGroup = null;
    target.progressBar = null;
    target.readingProgressText = null;
    target.footerView = null;
    target.savedForLaterIcon = null;
  }
}
