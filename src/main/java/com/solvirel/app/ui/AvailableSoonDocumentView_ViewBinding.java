/*
 * ButterKnife binding that assigns the annotated fields of AvailableSoonDocumentView from the
 * inflated view and clears them again on unbind. Every lookup here is required, so a missing id in
 * the layout fails while binding instead of leaving a null field.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DocumentRestrictionsView;

public class AvailableSoonDocumentView_ViewBinding implements Unbinder {
  private AvailableSoonDocumentView target;

  public AvailableSoonDocumentView_ViewBinding(AvailableSoonDocumentView target, View view) {
    this.target = target;

    target.availableSoonDocumentThumbnail = Utils.findRequiredViewAsType(view, R.id.availableSoonDocumentThumbnail, "field 'availableSoonDocumentThumbnail'", ThumbnailView.class);
    target.availableSoonDocumentRestrictions = Utils.findRequiredViewAsType(view, R.id.availableSoonDocumentRestrictions, "field 'availableSoonDocumentRestrictions'", DocumentRestrictionsView.class);
    target.availableSoonDocumentTitle = Utils.findRequiredViewAsType(view, R.id.availableSoonDocumentTitle, "field 'availableSoonDocumentTitle'", TextView.class);
    target.availableSoonDocumentAuthor = Utils.findRequiredViewAsType(view, R.id.availableSoonDocumentAuthor, "field 'availableSoonDocumentAuthor'", TextView.class);
    // The overlay is bound as a plain View, so its class is not checked.
    target.offlineOverlay = Utils.findRequiredView(view, R.id.offlineOverlay, "field 'offlineOverlay'");
  }

  @Override
  public void unbind() {
    AvailableSoonDocumentView target = this.target;
    // Unbind works only once. The target is nulled first, so a second call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableSoonDocumentThumbnail = null;
    target.availableSoonDocumentRestrictions = null;
    target.availableSoonDocumentTitle = null;
    target.availableSoonDocumentAuthor = null;
    target.offlineOverlay = null;
  }
}
