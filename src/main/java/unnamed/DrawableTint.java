/*
 * Tints a drawable by mutating it, wrapping it with DrawableCompat and setting one colour on the
 * wrapper.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** A tinted copy of a drawable; null stays null. */
public final class DrawableTint {
    private DrawableTint() {
    }

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // Mutating first keeps the tint off other drawables that share this drawable's constant
        // state.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
