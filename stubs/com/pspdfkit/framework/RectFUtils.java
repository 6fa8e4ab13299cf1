// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal helpers for PDF rectangles (y grows upwards: top is above bottom).
package com.pspdfkit.framework;

import android.graphics.RectF;

public final class RectFUtils {
    private RectFUtils() {
    }

    /** The PDF rectangle with its top-left corner at (x, y) and the given size. */
    public static RectF fromOriginAndSize(float x, float y, float width, float height) {
        return new RectF(x, y, x + width, y - height);
    }

    /** Moves rect (not resizing it) so that it lies inside bounds where it fits. */
    public static void keepWithin(RectF rect, RectF bounds) {
        if (rect.left < bounds.left) {
            rect.offset(bounds.left - rect.left, 0);
        } else if (rect.right > bounds.right) {
            rect.offset(bounds.right - rect.right, 0);
        }
        if (rect.top > bounds.top) {
            rect.offset(0, bounds.top - rect.top);
        } else if (rect.bottom < bounds.bottom) {
            rect.offset(0, bounds.bottom - rect.bottom);
        }
    }
}
