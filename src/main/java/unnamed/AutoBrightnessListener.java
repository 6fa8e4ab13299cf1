/*
 * Sends a checked-state change to one of three behaviours chosen by kind, with target cast to the
 * type that behaviour needs. Kind 0 drives an auto-brightness toggle on a display-options
 * controller. Kind 1 restyles a pill toggle and passes the change to that toggle's own listener.
 * Any other kind restyles a styled toggle and passes the change to each listener in its list. If
 * kind and target do not match, the cast throws ClassCastException.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.StyledToggleButton;

import component.PillToggleButton;

import java.util.ArrayList;

public final class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    public AutoBrightnessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DisplayOptionsController controller = (DisplayOptionsController) target;
                SeekBar seekBar = controller.brightnessSeekBar;
                // Turning auto brightness on disables the manual seek bar and its icon; turning it
                // off enables them again.
                boolean enabled = !isChecked;
                seekBar.setEnabled(enabled);
                controller.brightnessIcon.setEnabled(enabled);
                // The preference is written with apply(), which saves asynchronously, before the
                // brightness is changed.
                controller.prefs.edit().putBoolean("auto_brightness", isChecked).apply();
                // Auto passes -1 as it stands; manual reapplies the seek bar's current progress,
                // so progress 120 sends 120.
                if (isChecked) {
                    controller.applyScreenBrightness(-1);
                } else {
                    controller.applyScreenBrightness(seekBar.getProgress());
                }
                return;
            }
            case 1: {
                // The text appearance changes before the change is passed on, so the nested
                // listener sees the button already restyled.
                if (isChecked) {
                    compoundButton.setTextAppearance(R.style.PillButton_Toggle_Selected);
                } else {
                    compoundButton.setTextAppearance(R.style.PillButton_Toggle);
                }
                CompoundButton.OnCheckedChangeListener listener = ((PillToggleButton) target).getCheckedChangeListener();
                // The pill button may have no listener of its own; a null one is skipped.
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
            // Case 2 (a NotificationItem, which no file builds this listener for) is in
            // AutoBrightnessListenerUnbuiltCases.java.
            default: {
                StyledToggleButton button = (StyledToggleButton) target;
                button.updateStyle();
                // Each registered listener gets the same button and state, in list order.
                for (CompoundButton.OnCheckedChangeListener listener : (ArrayList<CompoundButton.OnCheckedChangeListener>) button.listeners) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
