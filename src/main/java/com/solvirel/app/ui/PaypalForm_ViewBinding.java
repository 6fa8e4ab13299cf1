/*
 * Binds the prompt text and button of a PaypalForm and releases them on unbind. The prompt must be
 * the app's component.TextView rather than android.widget.TextView, while the button is a standard
 * android.widget.Button. Either mismatch throws IllegalStateException during binding.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class PaypalForm_ViewBinding implements Unbinder {
  private PaypalForm target;

  public PaypalForm_ViewBinding(PaypalForm target, View source) {
    this.target = target;

    target.paypalPrompt = Utils.findRequiredViewAsType(source, R.id.paypalPrompt, "field 'paypalPrompt'", TextView.class);
    target.paypalButton = Utils.findRequiredViewAsType(source, R.id.paypalButton, "field 'paypalButton'", Button.class);
  }

  @Override
  public void unbind() {
    PaypalForm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paypalPrompt = null;
    target.paypalButton = null;
  }
}
