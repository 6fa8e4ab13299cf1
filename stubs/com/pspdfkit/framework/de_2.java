// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal rectangle helper (its name in the shrunk SDK): the union of a list of rectangles.
package com.pspdfkit.framework;

import android.graphics.RectF;

import java.util.List;

public final class de_2 {
    private de_2() {
    }

    public static RectF a(List<RectF> rects) {
        RectF union = new RectF(rects.get(0));
        for (int i = 1; i < rects.size(); i++) {
            union.union(rects.get(i));
        }
        return union;
    }
}
