/*
 * Binds a SaveIcon and its TextView caption onto a SaveIconWithText and clears both on unbind. The
 * icon id must hold this package's SaveIcon class, and any other view there, or a missing id,
 * throws IllegalStateException in the constructor.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class SaveIconWithText_ViewBinding implements Unbinder {
  private SaveIconWithText target;

  public SaveIconWithText_ViewBinding(SaveIconWithText target, View source) {
    this.target = target;

    target.saveIcon = Utils.findRequiredViewAsType(source, R.id.saveIcon, "field 'saveIcon'", SaveIcon.class);
    target.saveIconText = Utils.findRequiredViewAsType(source, R.id.saveIconText, "field 'saveIconText'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveIconWithText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveIcon = null;
    target.saveIconText = null;
  }
}
