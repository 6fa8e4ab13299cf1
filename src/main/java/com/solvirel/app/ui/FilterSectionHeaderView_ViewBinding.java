/*
 * Binds FilterSectionHeaderView's sectionHeaderText to its TextView and clears it in unbind. The
 * lookup throws if the id is missing or the view is not a TextView, so a bad layout fails at
 * construction rather than on first use.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class FilterSectionHeaderView_ViewBinding implements Unbinder {
  private FilterSectionHeaderView target;

  public FilterSectionHeaderView_ViewBinding(FilterSectionHeaderView target, View source) {
    this.target = target;

    target.sectionHeaderText = Utils.findRequiredViewAsType(source, R.id.sectionHeaderText, "field 'sectionHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterSectionHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderText = null;
  }
}
