/*
 * Binds the single moreTextView of a MoreButton from its layout and clears it on unbind, and a
 * second unbind throws IllegalStateException.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class MoreButton_ViewBinding implements Unbinder {
  private MoreButton target;

  public MoreButton_ViewBinding(MoreButton target, View source) {
    this.target = target;

    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTextView = null;
  }
}
