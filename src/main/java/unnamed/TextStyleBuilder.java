/*
 * Mutable set of text style attributes in which each unset field holds a sentinel: null, -1,
 * Float.MAX_VALUE or a false has-flag. mergeFrom fills only the unset fields from another builder,
 * so values already set here take priority.
 */
package unnamed;

import android.text.Layout;

public final class TextStyleBuilder {
    public Layout.Alignment paragraphAlign;
    public Layout.Alignment textAlign;
    public ShadowStyle shadowStyle;
    public String language = null;
    public String fontFamily = null;
    public float fontSize;
    /**
     * -1 means no size; fontSize only counts once a unit is present.
     */
    public int fontSizeUnit = -1;
    public int color;
    /**
     * A separate flag is needed because any int can be a valid color, leaving no sentinel.
     */
    public boolean hasColor = false;
    public String backgroundColor;
    public int fontWeight;
    public boolean hasFontWeight = false;
    public int textDirection = -1;
    public String fontFeature = null;
    public int underline = -1;
    public int strikethrough = -1;
    public int bold = -1;
    public int italic = -1;
    public int shadowColor = -1;
    /**
     * Float.MAX_VALUE marks an unset line height.
     */
    public float lineHeight = Float.MAX_VALUE;
    public int lineBreak = -1;

    /**
     * Example: this with bold 1 and italic -1, merged with a child having bold 0 and italic 1,
     * ends with bold 1 and italic 1. A null child changes nothing.
     */
    public final void mergeFrom(TextStyleBuilder child) {
        if (child == null) {
            return;
        }
        if (!this.hasFontWeight && child.hasFontWeight) {
            this.fontWeight = child.fontWeight;
            this.hasFontWeight = true;
        }
        if (this.bold == -1) {
            this.bold = child.bold;
        }
        if (this.italic == -1) {
            this.italic = child.italic;
        }
        if (this.fontFamily == null && child.fontFamily != null) {
            this.fontFamily = child.fontFamily;
        }
        if (this.underline == -1) {
            this.underline = child.underline;
        }
        if (this.strikethrough == -1) {
            this.strikethrough = child.strikethrough;
        }
        if (this.lineBreak == -1) {
            this.lineBreak = child.lineBreak;
        }
        if (this.textAlign == null && child.textAlign != null) {
            this.textAlign = child.textAlign;
        }
        if (this.paragraphAlign == null && child.paragraphAlign != null) {
            this.paragraphAlign = child.paragraphAlign;
        }
        if (this.shadowColor == -1) {
            this.shadowColor = child.shadowColor;
        }
        // Size and unit are copied as a pair, so a size never ends up with another builder's unit.
        if (this.fontSizeUnit == -1) {
            this.fontSizeUnit = child.fontSizeUnit;
            this.fontSize = child.fontSize;
        }
        if (this.shadowStyle == null) {
            this.shadowStyle = child.shadowStyle;
        }
        if (this.lineHeight == Float.MAX_VALUE) {
            this.lineHeight = child.lineHeight;
        }
        if (this.backgroundColor == null) {
            this.backgroundColor = child.backgroundColor;
        }
        if (this.fontFeature == null) {
            this.fontFeature = child.fontFeature;
        }
        if (!this.hasColor && child.hasColor) {
            this.color = child.color;
            this.hasColor = true;
        }
        // textDirection copies only a set value; copying -1 would leave it unchanged anyway.
        if (this.textDirection == -1 && child.textDirection != -1) {
            this.textDirection = child.textDirection;
        }
    }
}
