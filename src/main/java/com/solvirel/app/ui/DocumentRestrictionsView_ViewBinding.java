/*
 * Binds DocumentRestrictionsView's icon and message to documentRestrictionsIcon and
 * documentRestrictionsText, which must be a SolvirelImageView and a TextView. unbind nulls both,
 * and any second call throws.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

public final class DocumentRestrictionsView_ViewBinding implements Unbinder {
  private DocumentRestrictionsView target;

  public DocumentRestrictionsView_ViewBinding(DocumentRestrictionsView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.documentRestrictionsIcon, "field 'icon'", SolvirelImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.documentRestrictionsText, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentRestrictionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.message = null;
  }
}
