/*
 * Fixed theme values: a large label font, a medium body font, an elevation of 6 and a height range
 * from 48 to 68, all assigned once in the static initializer.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final TypographyToken labelFont;
    public static final float elevation;
    public static final TypographyToken bodyFont;
    public static final float minHeight;
    public static final float maxHeight;

    static {
        ColorToken inversePrimary = ColorToken.InversePrimary;
        labelFont = TypographyToken.LabelLarge;
        ColorToken inverseSurface = ColorToken.InverseSurface;
        elevation = 6.0f;
        ShapeToken cornerExtraSmall = ShapeToken.CornerExtraSmall;
        ColorToken inverseOnSurface = ColorToken.InverseOnSurface;
        bodyFont = TypographyToken.BodyMedium;
        minHeight = 48.0f;
        maxHeight = 68.0f;
    }
}
