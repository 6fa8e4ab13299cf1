/*
 * Binds the reading display-options controls into a DisplayOptionsView, covering font, alignment,
 * line spacing, scroll direction, font size, theme and brightness, along with their labels. Every
 * lookup is optional, so a layout that omits a control leaves its field null, and code using these
 * fields has to allow for that. unbind nulls all seventeen fields, and a second call throws.
 */
package com.solvirel.app.viewer;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DrawableRadioGroup;
import com.solvirel.app.ui.StyledToggleButton;
import com.solvirel.app.ui.UpDownControl;

import component.SolvirelImageView;

public final class DisplayOptionsView_ViewBinding implements Unbinder {
  private DisplayOptionsView target;

  public DisplayOptionsView_ViewBinding(DisplayOptionsView target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent but still throws if a view with
    // that id has a different class. For example, a plain Spinner under R.id.fontMenu would fail
    // the AppCompatSpinner cast.
    target.fontMenu = Utils.findOptionalViewAsType(source, R.id.fontMenu, "field 'fontMenu'", AppCompatSpinner.class);
    // Four controls share the DrawableRadioGroup type and each is matched only by its own id, so
    // swapping ids in the layout would bind the wrong group without any error.
    target.alignmentControl = Utils.findOptionalViewAsType(source, R.id.alignmentControl, "field 'alignmentControl'", DrawableRadioGroup.class);
    target.lineSpacingControl = Utils.findOptionalViewAsType(source, R.id.lineSpacingControl, "field 'lineSpacingControl'", DrawableRadioGroup.class);
    target.scrollDirectionControl = Utils.findOptionalViewAsType(source, R.id.scrollDirectionControl, "field 'scrollDirectionControl'", DrawableRadioGroup.class);
    target.fontSizeControl = Utils.findOptionalViewAsType(source, R.id.fontSizeControl, "field 'fontSizeControl'", UpDownControl.class);
    target.themeControl = Utils.findOptionalViewAsType(source, R.id.themeControl, "field 'themeControl'", DrawableRadioGroup.class);
    target.fontLabelView = Utils.findOptionalViewAsType(source, R.id.fontLabel, "field 'fontLabelView'", TextView.class);
    target.alignmentLabel = Utils.findOptionalViewAsType(source, R.id.alignmentLabel, "field 'alignmentLabel'", TextView.class);
    target.lineSpacingLabel = Utils.findOptionalViewAsType(source, R.id.lineSpacingLabel, "field 'lineSpacingLabel'", TextView.class);
    target.scrollDirectionLabel = Utils.findOptionalViewAsType(source, R.id.scrollDirectionLabel, "field 'scrollDirectionLabel'", TextView.class);
    target.fontSizeLabel = Utils.findOptionalViewAsType(source, R.id.fontSizeLabel, "field 'fontSizeLabel'", TextView.class);
    // Plain findViewById, with no type check and no field description; the result is null when the
    // id is missing.
    target.themeLayout = source.findViewById(R.id.themesLayout);
    target.themeLabel = Utils.findOptionalViewAsType(source, R.id.themeLabel, "field 'themeLabel'", TextView.class);
    target.brightnessLabel = Utils.findOptionalViewAsType(source, R.id.brightnessLabel, "field 'brightnessLabel'", TextView.class);
    // The brightness label, seek bar, icon and toggle are each optional on their own, so any
    // subset of them may be null.
    target.seekBarBrightness = Utils.findOptionalViewAsType(source, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
    // SolvirelImageView is a separate view class, so R.id.brightnessIcon must be declared with that
    // class in the layout.
    target.brightnessIcon = Utils.findOptionalViewAsType(source, R.id.brightnessIcon, "field 'brightnessIcon'", SolvirelImageView.class);
    target.toggleButtonAutoBrightness = Utils.findOptionalViewAsType(source, R.id.toggleButtonAutoBrightness, "field 'toggleButtonAutoBrightness'", StyledToggleButton.class);
  }

  @Override
  public void unbind() {
    DisplayOptionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.fontMenu = null;
    target.alignmentControl = null;
    target.lineSpacingControl = null;
    target.scrollDirectionControl = null;
    target.fontSizeControl = null;
    target.themeControl = null;
    target.fontLabelView = null;
    target.alignmentLabel = null;
    target.lineSpacingLabel = null;
    target.scrollDirectionLabel = null;
    target.fontSizeLabel = null;
    target.themeLayout = null;
    target.themeLabel = null;
    target.brightnessLabel = null;
    target.seekBarBrightness = null;
    target.brightnessIcon = null;
    target.toggleButtonAutoBrightness = null;
  }
}
