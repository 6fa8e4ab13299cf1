/*
 * ButterKnife binding for InterestPillContainer. The constructor finds the required pill container
 * by id in the source view and assigns it to the target. unbind clears that field and throws if it
 * is called a second time.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class InterestPillContainer_ViewBinding implements Unbinder {
  private InterestPillContainer target;

  public InterestPillContainer_ViewBinding(InterestPillContainer target, View source) {
    this.target = target;

    target.interestPillsContainer = Utils.findRequiredViewAsType(source, R.id.interestPillsContainer, "field 'interestPillsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InterestPillContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestPillsContainer = null;
  }
}
