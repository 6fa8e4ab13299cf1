// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a
// border style choice of the annotation inspector: a style and, for dashed borders, its dash pattern.
package com.pspdfkit.ui.inspector.views;

import com.pspdfkit.annotations.BorderStyle;

import java.util.List;

public class BorderStylePreset {
    private final BorderStyle borderStyle;
    private final List<Integer> dashArray;

    public BorderStylePreset(BorderStyle borderStyle) {
        this(borderStyle, null);
    }

    public BorderStylePreset(BorderStyle borderStyle, List<Integer> dashArray) {
        this.borderStyle = borderStyle;
        this.dashArray = dashArray;
    }

    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public List<Integer> getDashArray() {
        return dashArray;
    }
}
