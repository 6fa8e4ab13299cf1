/*
 * Binds the library item row's thirty child views from its root view into a LibraryItemViewHolder
 * and nulls each of them again on unbind. Every lookup is required, so any layout used with this
 * holder must contain each id with a view of the stated class, or construction throws. A
 * successful constructor therefore leaves no field null. The constructor and unbind walk the same
 * field list in the same order, so adding a view means adding it in both places; unbind may run
 * only once per binding.
 */
package com.solvirel.app.discover_modules.library_item;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.app.ui.DownloadIcon;
import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

public final class LibraryItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private LibraryItemViewHolder target;

  public LibraryItemViewHolder_ViewBinding(LibraryItemViewHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ThumbnailView.class);
    // This is the ConstraintLayout Group, which acts on the views it references rather than
    // holding children, as are uploadedByGroup and publisherGroup below.
    target.readingProgressGroup = Utils.findRequiredViewAsType(source, R.id.readingProgressGroup, "field 'readingProgressGroup'", Group.class);
    // ProgressBar is the platform widget, while the text views, image views and buttons in this
    // class come from the component package. A platform TextView under one of those ids would fail
    // the type check.
    target.readingProgress = Utils.findRequiredViewAsType(source, R.id.libraryItemReadingProgress, "field 'readingProgress'", ProgressBar.class);
    target.readingProgressText = Utils.findRequiredViewAsType(source, R.id.readingProgressText, "field 'readingProgressText'", TextView.class);
    target.remaining = Utils.findRequiredViewAsType(source, R.id.remaining, "field 'remaining'", TextView.class);
    target.finishedStateIcon = Utils.findRequiredViewAsType(source, R.id.finishedStateIcon, "field 'finishedStateIcon'", SolvirelImageView.class);
    target.finished = Utils.findRequiredViewAsType(source, R.id.finished, "field 'finished'", TextView.class);
    target.contentType = Utils.findRequiredViewAsType(source, R.id.contentType, "field 'contentType'", TextView.class);
    target.documentRestrictions = Utils.findRequiredViewAsType(source, R.id.documentRestrictions, "field 'documentRestrictions'", DocumentRestrictionsView.class);
    target.summaryHeader = Utils.findRequiredViewAsType(source, R.id.summaryHeader, "field 'summaryHeader'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.narrator = Utils.findRequiredViewAsType(source, R.id.narrator, "field 'narrator'", TextView.class);
    target.uploadedByGroup = Utils.findRequiredViewAsType(source, R.id.uploadedByGroup, "field 'uploadedByGroup'", Group.class);
    target.uploaderUsername = Utils.findRequiredViewAsType(source, R.id.uploaderUsername, "field 'uploaderUsername'", TextView.class);
    target.publisherGroup = Utils.findRequiredViewAsType(source, R.id.publisherGroup, "field 'publisherGroup'", Group.class);
    target.publisherIcon = Utils.findRequiredViewAsType(source, R.id.publisherIcon, "field 'publisherIcon'", SolvirelImageView.class);
    target.publisherName = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'publisherName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.ctaButton1 = Utils.findRequiredViewAsType(source, R.id.ctaButton1, "field 'ctaButton1'", Button.class);
    target.ctaButton2 = Utils.findRequiredViewAsType(source, R.id.ctaButton2, "field 'ctaButton2'", Button.class);
    target.finishedStateActionIcon = Utils.findRequiredViewAsType(source, R.id.finishedStateActionIcon, "field 'finishedStateActionIcon'", SolvirelImageView.class);
    target.addToListActionIcon = Utils.findRequiredViewAsType(source, R.id.addToListActionIcon, "field 'addToListActionIcon'", SolvirelImageView.class);
    target.removeFromListActionIcon = Utils.findRequiredViewAsType(source, R.id.removeFromListActionIcon, "field 'removeFromListActionIcon'", SolvirelImageView.class);
    // DownloadIcon and SaveIcon are app view classes, so only those types or their subclasses pass
    // the cast at these two ids.
    target.downloadActionIcon = Utils.findRequiredViewAsType(source, R.id.downloadActionIcon, "field 'downloadActionIcon'", DownloadIcon.class);
    target.saveActionIcon = Utils.findRequiredViewAsType(source, R.id.saveActionIcon, "field 'saveActionIcon'", SaveIcon.class);
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offlineIcon, "field 'offlineIcon'", SolvirelImageView.class);
    // These two are bound as plain View with no cast, so any view type in the layout is accepted
    // for the tap target and the edit overlay.
    target.metadataTapTarget = Utils.findRequiredView(source, R.id.metadataTapTarget, "field 'metadataTapTarget'");
    target.editClickOverlay = Utils.findRequiredView(source, R.id.editClickOverlay, "field 'editClickOverlay'");
    target.listItemSelectionOverlay = Utils.findRequiredViewAsType(source, R.id.listItemSelectionOverlay, "field 'listItemSelectionOverlay'", ListItemSelectionOverlay.class);
  }

  @Override
  public void unbind() {
    LibraryItemViewHolder target = this.target;
    // Throws on a second call, so one binding object cannot unbind its holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field clears, so the check above catches repeat calls.
    this.target = null;

    // Each of the thirty fields set in the constructor is nulled, releasing the views even while
    // the holder object may still be referenced.
    target.thumbnail = null;
    target.readingProgressGroup = null;
    target.readingProgress = null;
    target.readingProgressText = null;
    target.remaining = null;
    target.finishedStateIcon = null;
    target.finished = null;
    target.contentType = null;
    target.documentRestrictions = null;
    target.summaryHeader = null;
    target.title = null;
    target.author = null;
    target.narrator = null;
    target.uploadedByGroup = null;
    target.uploaderUsername = null;
    target.publisherGroup = null;
    target.publisherIcon = null;
    target.publisherName = null;
    target.description = null;
    target.ctaButton1 = null;
    target.ctaButton2 = null;
    target.finishedStateActionIcon = null;
    target.addToListActionIcon = null;
    target.removeFromListActionIcon = null;
    target.downloadActionIcon = null;
    target.saveActionIcon = null;
    target.offlineIcon = null;
    target.metadataTapTarget = null;
    target.editClickOverlay = null;
    target.listItemSelectionOverlay = null;
  }
}
