/*
 * Binds FilterWithPillsBase to four views: the FilterIcon, the bottom items and the separator as
 * plain Views, and the pills container as a ViewGroup. unbind nulls all four. Unlike most bindings
 * here, the class is not final, so it can be subclassed.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class FilterWithPillsBase_ViewBinding implements Unbinder {
  private FilterWithPillsBase target;

  public FilterWithPillsBase_ViewBinding(FilterWithPillsBase target, View source) {
    this.target = target;

    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filterIcon, "field 'filterIcon'", FilterIcon.class);
    target.filterBottomItems = Utils.findRequiredView(source, R.id.filterBottomItems, "field 'filterBottomItems'");
    // Typed as ViewGroup, so any layout container class in the layout passes the cast.
    target.filterPillsContainer = Utils.findRequiredViewAsType(source, R.id.filterPillsContainer, "field 'filterPillsContainer'", ViewGroup.class);
    target.filterSeparator = Utils.findRequiredView(source, R.id.filterSeparator, "field 'filterSeparator'");
  }

  @Override
  public void unbind() {
    FilterWithPillsBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterIcon = null;
    target.filterBottomItems = null;
    target.filterPillsContainer = null;
    target.filterSeparator = null;
  }
}
