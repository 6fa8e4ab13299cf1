// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal property inspector style (its name in the shrunk SDK): row height, text colour and size.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ql {
    private final int itemHeight;
    private final int textColor;
    private final float textSize;

    private ql(int itemHeight, int textColor, float textSize) {
        this.itemHeight = itemHeight;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    /** The inspector style for the context: 48 dp rows, dark text of 16 sp. */
    public static ql a(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ql((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics),
                Color.argb(222, 0, 0, 0),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
    }

    /** The height of an inspector row, in px. */
    public int c() {
        return itemHeight;
    }

    /** The colour of an inspector row's label. */
    public int e() {
        return textColor;
    }

    /** The text size of an inspector row's label, in px. */
    public float f() {
        return textSize;
    }
}
