// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal annotation defaults: the colour choices of the inspector and each type's default colour.
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;

public final class AnnotationDefaultsHelper {

    public static final int[] AVAILABLE_COLORS = {
            Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
            Color.GREEN, Color.rgb(0, 150, 136), Color.BLUE, Color.rgb(156, 39, 176), Color.GRAY
    };

    public static final int[] AVAILABLE_FILL_COLORS = {
            Color.TRANSPARENT, Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
            Color.GREEN, Color.rgb(0, 150, 136), Color.BLUE, Color.rgb(156, 39, 176), Color.GRAY
    };

    public static final int[] AVAILABLE_NOTE_COLORS = {
            Color.YELLOW, Color.rgb(255, 152, 0), Color.RED, Color.GREEN, Color.BLUE, Color.rgb(156, 39, 176)
    };

    public static final String[] AVAILABLE_ICON_NAMES = {
            "Comment", "RightPointer", "RightArrow", "Check", "Circle", "Cross", "Insert", "NewParagraph",
            "Note", "Paragraph", "Help", "Star", "Key"
    };

    private AnnotationDefaultsHelper() {
    }

    /** Notes are yellow, free text black and lines and ink blue by default. */
    public static int getDefaultColor(Context context, AnnotationType annotationType) {
        switch (annotationType) {
            case NOTE:
                return Color.YELLOW;
            case FREETEXT:
                return Color.BLACK;
            default:
                return Color.BLUE;
        }
    }

    /** No fill by default. */
    public static int getDefaultFillColor() {
        return Color.TRANSPARENT;
    }

    /** The name a shared copy of the document gets: its title, or "Document" without one. */
    public static String getDocumentName(Context context, PdfDocument document) {
        String title = document.getTitle();
        return title == null || title.trim().isEmpty() ? "Document" : title.trim();
    }
}
