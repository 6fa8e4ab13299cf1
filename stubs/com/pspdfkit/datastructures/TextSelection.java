// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the text
// selected on one page.
package com.pspdfkit.datastructures;

public class TextSelection {
    public final int pageIndex;
    public final Range textRange;
    public final String text;

    public TextSelection(int pageIndex, Range textRange, String text) {
        this.pageIndex = pageIndex;
        this.textRange = textRange;
        this.text = text;
    }
}
