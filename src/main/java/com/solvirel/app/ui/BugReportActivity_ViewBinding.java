/*
 * Binds BugReportActivity's form views from its layout: a close button, error title and message
 * texts, a notes editor, two check boxes and a submit button. Each lookup throws an
 * IllegalStateException naming the field if the id is absent or the view has the wrong class, so
 * the layout and the field types must agree. unbind nulls all seven fields after clearing target,
 * so it works only once.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

public final class BugReportActivity_ViewBinding implements Unbinder {
  private BugReportActivity target;

  public BugReportActivity_ViewBinding(BugReportActivity target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", SolvirelImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    target.userNotesEdit = Utils.findRequiredViewAsType(source, R.id.userNotesEdit, "field 'userNotesEdit'", EditText.class);
    // screenshotSwitch and notifyQaSwitch are cast to CheckBox, so their layout views must be
    // CheckBox or a subclass.
    target.screenshotSwitch = Utils.findRequiredViewAsType(source, R.id.screenshotSwitch, "field 'screenshotSwitch'", CheckBox.class);
    target.notifyQaSwitch = Utils.findRequiredViewAsType(source, R.id.notifyQaSwitch, "field 'notifyQaSwitch'", CheckBox.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    BugReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.errorTitle = null;
    target.errorMessage = null;
    target.userNotesEdit = null;
    target.screenshotSwitch = null;
    target.notifyQaSwitch = null;
    target.submitButton = null;
  }
}
