/*
 * Process-wide typeface cache: getTypeface creates each font's typeface from the app assets on its
 * first request and returns the stored typeface on later requests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.fullstory.FS;

import java.util.HashMap;

public enum TypefaceCache {
    /**
     * The enum has no constants and serves only as a holder for the static cache.
     */
    ;

    public static final HashMap cache = new HashMap();

    public static Typeface getTypeface(AppFont font, Context context) {
        HashMap cache = TypefaceCache.cache;
        if (!cache.containsKey(font)) {
            cache.put(font, FS.typefaceCreateFromAsset(context.getAssets(), font.getAssetPath()));
        }

        return (Typeface) cache.get(font);
    }
}
