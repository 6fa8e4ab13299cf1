/*
 * Value object for a page number, start and end offsets and a list of rectangles. Equality,
 * hashing and text output all use the four fields.
 */
package unnamed;

import java.util.ArrayList;

public final class PageRectangles extends PageRange {
    public final int pageNumber;
    public final int startOffset;
    public final int endOffset;
    public final ArrayList rectangles;

    public PageRectangles(int i, int i2, int i3, ArrayList list) {
        this.pageNumber = i;
        this.startOffset = i2;
        this.endOffset = i3;
        this.rectangles = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageRectangles)) {
            return false;
        }
        PageRectangles pageRectangles = (PageRectangles) other;
        // ArrayList.equals compares element by element, so the same rectangles in another order
        // make the objects unequal.
        return this.pageNumber == pageRectangles.pageNumber && this.startOffset == pageRectangles.startOffset && this.endOffset == pageRectangles.endOffset && this.rectangles.equals(pageRectangles.rectangles);
    }

    @Override
    public final int hashCode() {
        // The page number times 31 is folded with the start and end offsets through
        // ReadingFilter.combineHash with multiplier 31, and the list's hash is added last.
        return this.rectangles.hashCode() + ReadingFilter.combineHash(this.endOffset, ReadingFilter.combineHash(this.startOffset, Integer.hashCode(this.pageNumber) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Rectangles(" and not with the class name.
        return StringBuilderHelper.builderWith(this.pageNumber, "Rectangles(pageNumber=", ", startOffset=", this.startOffset, ", endOffset=")
                .append(this.endOffset).append(", rectangles=").append(this.rectangles).append(")").toString();
    }
}
