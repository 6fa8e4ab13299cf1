package com.pspdfkit.utils;

import android.graphics.RectF;

import com.pspdfkit.framework.de_2;

import java.util.List;

/**
 * Contains methods that are helpful when working with PDFs and annotations.
 */
public class PDFUtils {
    /**
     * Computes the union rectangle of a list of rectangles.
     * @param rects The list of rectangles to operate on.
     * @return A rectangle that encloses all of the rectangles in the list. Note that the returned rectangle and the passed in rectangles share the same coordinate system.
     */
    public static RectF createPDFRectUnion(List<RectF> rects) {
        // The union is computed by de_2.a; nothing here checks the list for null or for being
        // empty.
        return de_2.a(rects);
    }
}
