/*
 * Builds a FontResult from a context, a font name and a value supplier.
 */
package unnamed;

import android.content.Context;

public interface FontLoader {
    FontResult createFont(Context context, String fontName, ValueSupplierInterface connection);
}
