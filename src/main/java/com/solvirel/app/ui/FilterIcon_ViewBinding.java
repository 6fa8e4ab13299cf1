/*
 * Binds FilterIcon's filterText TextView from the filterText id when constructed, and unbind
 * releases it. Calling unbind twice throws IllegalStateException because the target is cleared on
 * the first call.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class FilterIcon_ViewBinding implements Unbinder {
  private FilterIcon target;

  public FilterIcon_ViewBinding(FilterIcon target, View source) {
    this.target = target;

    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterText = null;
  }
}
