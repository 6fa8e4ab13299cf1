/*
 * Passes the outcome of a Material text-appearance font load to a TypefaceCallback2: a retrieved
 * typeface is forwarded as is, while a failed retrieval forwards the fallback typeface given at
 * construction. Setting cancelled to true silences both paths, so a late result is ignored.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallback extends TextAppearanceFontCallback {
    public final TypefaceCallback2 callback;
    public boolean cancelled;
    public final Typeface typeface;

    public FontCallback(TypefaceCallback2 callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.onTypefaceLoaded(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        if (!this.cancelled) {
            this.callback.onTypefaceLoaded(typeface);
        }
    }
}
