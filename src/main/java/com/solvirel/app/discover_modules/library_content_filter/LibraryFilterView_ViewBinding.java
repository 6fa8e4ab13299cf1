/*
 * Extends the pills filter base binding with one extra required lookup, a download SwitchCompat,
 * on the same target view.
 */
package com.solvirel.app.discover_modules.library_content_filter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FilterWithPillsBase_ViewBinding;

public final class LibraryFilterView_ViewBinding extends FilterWithPillsBase_ViewBinding {
  private LibraryFilterView target;

  public LibraryFilterView_ViewBinding(LibraryFilterView target, View source) {
    // The base binding runs first, so its fields are bound before the switch; this class keeps its
    // own target copy for its own clear-once check.
    super(target, source);

    this.target = target;

    target.downloadSwitch = Utils.findRequiredViewAsType(source, R.id.libraryDownloadSwitch, "field 'downloadSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    LibraryFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is nulled before super.unbind, so the base clears its fields last,
    // reversing the bind order.
    target.downloadSwitch = null;

    super.unbind();
  }
}
