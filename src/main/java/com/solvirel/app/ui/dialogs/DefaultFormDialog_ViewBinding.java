/*
 * Fills a DefaultFormDialog's view fields from a source hierarchy. The title and positive button
 * are required and throw when missing; the six others are optional and stay null when absent from
 * the layout. Subclass bindings call this constructor before their own lookups, and call this
 * unbind after clearing their own fields.
 */
package com.solvirel.app.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.StyledEditText;
import com.solvirel.app.ui.TextInputLayout;

public class DefaultFormDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null set there is what makes a second unbind
   * throw.
   */
  private DefaultFormDialog target;

  public DefaultFormDialog_ViewBinding(DefaultFormDialog target, View source) {
    this.target = target;

    target.inputLayout = Utils.findOptionalViewAsType(source, R.id.dialogInputLayout, "field 'inputLayout'", TextInputLayout.class);
    target.inputField = Utils.findOptionalViewAsType(source, R.id.dialogInput, "field 'inputField'", StyledEditText.class);
    target.toggleSwitch = Utils.findOptionalViewAsType(source, R.id.dialogSwitch, "field 'toggleSwitch'", SwitchCompat.class);
    target.messageView = Utils.findOptionalViewAsType(source, R.id.dialogMessage, "field 'messageView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'titleView'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", Button.class);
    target.neutralButton = Utils.findOptionalViewAsType(source, R.id.neutralButton, "field 'neutralButton'", Button.class);
    target.negativeButton = Utils.findOptionalViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
  }

  @Override
  public void unbind() {
    DefaultFormDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    // Every field set by the constructor is nulled, including optional ones that were already
    // null.
    target.inputLayout = null;
    target.inputField = null;
    target.toggleSwitch = null;
    target.messageView = null;
    target.titleView = null;
    target.positiveButton = null;
    target.neutralButton = null;
    target.negativeButton = null;
  }
}
