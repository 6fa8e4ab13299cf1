/*
 * Binds the save button, prompt text, card container and touch area of a SavePrompt, then clears
 * them on unbind. The classes come from several sources: the button is component.Button, the card
 * is the androidx CardView, and the text is android.widget.TextView. Each typed id must hold an
 * instance of its class.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.Button;

public final class SavePrompt_ViewBinding implements Unbinder {
  private SavePrompt target;

  public SavePrompt_ViewBinding(SavePrompt target, View source) {
    this.target = target;

    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", Button.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.promptText, "field 'promptText'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.promptCardView, "field 'cardView'", CardView.class);
    // saveTouchArea is an untyped View, so the touch target can be any view class.
    target.saveTouchArea = Utils.findRequiredView(source, R.id.saveTouchArea, "field 'saveTouchArea'");
  }

  @Override
  public void unbind() {
    SavePrompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveButton = null;
    target.promptText = null;
    target.cardView = null;
    target.saveTouchArea = null;
  }
}
