package unnamed;

import android.graphics.Typeface;

/**
 * Holds either a {@link Typeface} or an int resource value.
 */
public final class FontRef {
    public final Typeface typeface;

    public final int resId;

    /**
     * Only one field is set per instance. A typeface leaves resId 0, and an int leaves typeface
     * null.
     */
    public FontRef(Typeface typeface) {
        this.typeface = typeface;
        resId = 0;
    }

    public FontRef(int resId) {
        this.typeface = null;
        this.resId = resId;
    }
}
