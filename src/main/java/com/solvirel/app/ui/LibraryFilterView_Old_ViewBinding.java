/*
 * ButterKnife binding for LibraryFilterView_Old. The constructor looks up four required views by
 * id, casting three of them to their field types, and stores them on the target. unbind drops the
 * target reference first and then nulls each field, so a second call finds no target and throws.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class LibraryFilterView_Old_ViewBinding implements Unbinder {
  private LibraryFilterView_Old target;

  public LibraryFilterView_Old_ViewBinding(LibraryFilterView_Old target, View source) {
    this.target = target;

    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filterIcon, "field 'filterIcon'", FilterIcon.class);
    target.filterCount = Utils.findRequiredViewAsType(source, R.id.libraryFilterCount, "field 'filterCount'", TextView.class);
    // No type is given, so this field receives a plain View with no cast.
    target.libraryFilterBottomItems = Utils.findRequiredView(source, R.id.libraryFilterBottomItems, "field 'libraryFilterBottomItems'");
    target.filterPillsContainer = Utils.findRequiredViewAsType(source, R.id.filterPillsContainer, "field 'filterPillsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LibraryFilterView_Old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.filterIcon = null;
    target.filterCount = null;
    target.libraryFilterBottomItems = null;
    target.filterPillsContainer = null;
  }
}
