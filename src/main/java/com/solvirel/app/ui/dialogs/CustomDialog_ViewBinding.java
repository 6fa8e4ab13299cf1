/*
 * Binds a CustomDialog's header image, body container, call-to-action button and optional close
 * button after the superclass constructor has bound the shared form-dialog fields. unbind reverses
 * this by clearing its own fields and listener first and then delegating, so the base clearing
 * always runs last.
 */
package com.solvirel.app.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class CustomDialog_ViewBinding extends DefaultFormDialog_ViewBinding {
  private CustomDialog target;

  private View closeButton;

  public CustomDialog_ViewBinding(CustomDialog target, View view) {
    super(target, view);

    this.target = target;

    target.headerImageView = Utils.findOptionalViewAsType(view, R.id.headerImage, "field 'headerImageView'", ImageView.class);
    target.bodyContainer = Utils.findRequiredViewAsType(view, R.id.dialogBodyContainer, "field 'bodyContainer'", FrameLayout.class);
    // dialogCta is looked up by the same R.id.positiveButton as the base binding's positiveButton,
    // so both fields hold the same Button.
    target.dialogCta = Utils.findRequiredViewAsType(view, R.id.positiveButton, "field 'dialogCta'", Button.class);

    // The close button is looked up without Utils, so a layout that lacks it leaves closeButton
    // null and sets no listener; unbind checks for that null.
    view = view.findViewById(R.id.dialogCloseButton);
    if (view != null) {
      this.closeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onCloseClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.headerImageView = null;
      target.bodyContainer = null;
      target.dialogCta = null;

      if (this.closeButton != null) {
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
      }

      super.unbind();
    }
  }
}
