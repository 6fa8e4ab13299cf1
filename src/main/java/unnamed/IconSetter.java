/*
 * A Runnable that sets a stored icon Drawable on a MaterialButton when run.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {
    public final int kind;
    public final MaterialButton button;
    public final Drawable icon;

    public IconSetter(MaterialButton materialButton, Drawable drawable, int i) {
        this.kind = i;
        this.button = materialButton;
        this.icon = drawable;
    }

    @Override
    public final void run() {
        // Both branches set the same icon on the same button, so the kind value does not change
        // the effect.
        switch (this.kind) {
            case 0:
                int[] iArr = MaterialButton.p0;
                this.button.setIcon(this.icon);
                return;
            default:
                int[] iArr2 = MaterialButton.p0;
                this.button.setIcon(this.icon);
                return;
        }
    }
}
