/*
 * Binds FinishedStateView's icon and message from finishedStateIcon and finishedStateText, in the
 * same shape as DocumentRestrictionsView's binding but with different ids. unbind nulls both, and
 * a repeat call throws.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

public final class FinishedStateView_ViewBinding implements Unbinder {
  private FinishedStateView target;

  public FinishedStateView_ViewBinding(FinishedStateView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.finishedStateIcon, "field 'icon'", SolvirelImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.finishedStateText, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishedStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.message = null;
  }
}
