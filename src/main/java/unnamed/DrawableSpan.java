package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon drawn inside a text (the library empty state's description, where "%i" stands), aligned
 * as ImageSpan's verticalAlignment says (1, the baseline); it draws [drawable], which the caller
 * may replace.
 */
public final class DrawableSpan extends ImageSpan {
    public Drawable drawable;

    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }
}
