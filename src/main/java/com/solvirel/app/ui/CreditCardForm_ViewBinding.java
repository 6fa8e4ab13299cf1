/*
 * Binds CreditCardForm's payment field holder, submit button and card prompt, and routes submit
 * clicks to ctaClicked. The submit view is also kept in submitButtonView, so unbind can detach its
 * listener after the target's fields are cleared.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paymentkit.views.FieldHolder;
import com.solvirel.app.reader0.R;

import component.TextView;

public class CreditCardForm_ViewBinding implements Unbinder {
  private CreditCardForm target;

  private View submitButtonView;

  public CreditCardForm_ViewBinding(final CreditCardForm target, View source) {
    this.target = target;

    target.fieldHolder = Utils.findRequiredViewAsType(source, R.id.paymentFieldHolder, "field 'fieldHolder'", FieldHolder.class);
    View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'ctaClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // Clicks arriving before the debouncing listener's posted re-enable runs are dropped, so a
    // fast double tap calls ctaClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ctaClicked();
      }
    });
    target.cardPromptView = Utils.findRequiredViewAsType(source, R.id.enterCardPrompt, "field 'cardPromptView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditCardForm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldHolder = null;
    target.submitButton = null;
    target.cardPromptView = null;

    // Removing the listener drops the anonymous class's hold on the form, which would otherwise
    // stay reachable from the view.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
