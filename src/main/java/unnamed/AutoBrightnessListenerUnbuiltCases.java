package unnamed;

import android.widget.CompoundButton;

/**
 * Unbuilt cases, kept out of the build: kind 2 of AutoBrightnessListener (a
 * NotificationItem's switch), which no file builds (the files build kinds 0, DisplayOptionsController,
 * and 3, StyledToggleButton), moved word for word from its onCheckedChanged.
 */
final class AutoBrightnessListenerUnbuiltCases {
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z, int i, Object obj) {
        switch (i) {
            case 2:
                ((NotificationItem) obj).setChecked(z, true);
                return;
        }
    }
}
