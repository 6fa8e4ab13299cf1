/*
 * Adds a required RecyclerView to the default form-dialog bindings for ListPickerDialog. unbind
 * clears it and then runs the base unbind, which checks its own target separately.
 */
package com.solvirel.app.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class ListPickerDialog_ViewBinding extends DefaultFormDialog_ViewBinding {
  /**
   * Kept apart from the superclass's private target so this class can reach the
   * ListPickerDialog-typed field.
   */
  private ListPickerDialog target;

  public ListPickerDialog_ViewBinding(ListPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    target.listPickerView = Utils.findRequiredViewAsType(source, R.id.listPicker, "field 'listPickerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPickerView = null;

    super.unbind();
  }
}
