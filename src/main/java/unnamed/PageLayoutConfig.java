/*
 * Immutable page geometry holding width, height and margin together with a style object, all fixed
 * at construction.
 */
package unnamed;

public final class PageLayoutConfig {
    public final RandomPermutation style;
    public final int margin;
    public final int pageWidth;
    public final int pageHeight;

    public PageLayoutConfig(int pageWidth, int pageHeight, int margin, RandomPermutation style) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.margin = margin;
        this.style = style;
    }
}
