/*
 * Layout result that holds one Rect. It equals another RectClip with an equal rect and is hashed
 * by that rect, so equal objects hash alike.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

public final class RectClip extends LayoutResult {
    public final Rect rect;

    public RectClip(Rect rect) {
        this.rect = rect;
    }

    @Override
    public final Rect getRect() {
        return this.rect;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof RectClip) && this.rect.equals(((RectClip) obj).rect));
    }

    @Override
    public final int hashCode() {
        return this.rect.hashCode();
    }
}
