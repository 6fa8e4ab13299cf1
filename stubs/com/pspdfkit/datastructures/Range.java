// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a text
// range (start index and length) on a page.
package com.pspdfkit.datastructures;

public class Range {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }
}
