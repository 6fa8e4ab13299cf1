// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a width
// and height (a page's size in PDF points).
package com.pspdfkit.utils;

public class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
