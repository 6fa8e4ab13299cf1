/*
 * Bridges a ResourcesCompat font load back into a FontAppearance and a TypefaceCallback. Both
 * outcomes set fontLoaded on the owner before notifying the callback. On success the owner's
 * typeface is replaced with one derived from the loaded typeface and the owner's weight, and that
 * same typeface is handed to the callback.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.fullstory.FS;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final FontAppearance owner;
    public final TypefaceCallback callback;

    public FontRetrievalCallback(FontAppearance fontAppearance, TypefaceCallback typefaceCallback) {
        this.owner = fontAppearance;
        this.callback = typefaceCallback;
    }

    public final void onFontRetrievalFailed(int i) {
        this.owner.fontLoaded = true;
        this.callback.onFailed(i);
    }

    public final void onFontRetrieved(Typeface typeface) {
        FontAppearance fontAppearance = this.owner;
        Typeface createDerived = FS.typefaceCreateDerived(typeface, fontAppearance.weight);
        fontAppearance.typeface = createDerived;
        fontAppearance.fontLoaded = true;
        this.callback.onLoaded(createDerived, false);
    }
}
