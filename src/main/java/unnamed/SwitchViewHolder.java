package unnamed;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Holds a toggle option of an options list: the row is the switch itself.
 */
public final class SwitchViewHolder extends BaseViewHolder2 {
    public final SwitchCompat switchView;

    public SwitchViewHolder(SwitchCompat switchView) {
        super(switchView);
        this.switchView = switchView;
    }
}
