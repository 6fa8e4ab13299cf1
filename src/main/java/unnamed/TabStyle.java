/*
 * Immutable pair of a BrandFontStyle and an int colorListRes. Equality compares the font with
 * equals and the int by value. The hash is font hash * 31 + int hash. A null font makes equals and
 * hashCode throw.
 */
package unnamed;

public final class TabStyle {
    public final BrandFontStyle typeface;
    public final int colorListRes;

    public TabStyle(BrandFontStyle font, int colorListRes) {
        this.typeface = font;
        this.colorListRes = colorListRes;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || ((o instanceof TabStyle) && this.typeface.equals(((TabStyle) o).typeface) && this.colorListRes == ((TabStyle) o).colorListRes);
    }

    @Override
    public final int hashCode() {
        return (this.typeface.hashCode() * 31) + Integer.hashCode(this.colorListRes);
    }

    @Override
    public final String toString() {
        return "TabStyle(font=" + this.typeface + ", colorListRes=" + this.colorListRes + ")";
    }
}
