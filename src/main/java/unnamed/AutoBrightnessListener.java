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

    public AutoBrightnessListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DisplayOptionsController controller = (DisplayOptionsController) obj;
                SeekBar seekBar = controller.brightnessSeekBar;
                boolean enabled = !z;
                seekBar.setEnabled(enabled);
                controller.brightnessIcon.setEnabled(enabled);
                controller.prefs.edit().putBoolean("auto_brightness", z).apply();
                if (z) {
                    controller.applyScreenBrightness(-1);
                } else {
                    controller.applyScreenBrightness(seekBar.getProgress());
                }
                return;
            }
            case 1: {
                if (z) {
                    compoundButton.setTextAppearance(R.style.PillButton_Toggle_Selected);
                } else {
                    compoundButton.setTextAppearance(R.style.PillButton_Toggle);
                }
                CompoundButton.OnCheckedChangeListener listener = ((PillToggleButton) obj).getCheckedChangeListener();
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
            }
            // Case 2 (a NotificationItem, which no file builds this listener for) is in
            // AutoBrightnessListenerUnbuiltCases.java.
            default: {
                StyledToggleButton button = (StyledToggleButton) obj;
                button.updateStyle();
                for (CompoundButton.OnCheckedChangeListener listener : (ArrayList<CompoundButton.OnCheckedChangeListener>) button.listeners) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
            }
        }
    }
}
