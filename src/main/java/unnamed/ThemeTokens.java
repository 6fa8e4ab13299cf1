/*
 * Constant design tokens: color scheme roles, a typography token, opacities of 0.38 and 0.12 for
 * disabled content and disabled container, an outline width of 1.0 and an icon size of 18.0.
 */
package unnamed;

public abstract class ThemeTokens {
    public static final ColorSchemeToken contentColor = ColorSchemeToken.OnSurface;
    public static final float disabledContentOpacity;
    public static final float disabledContainerOpacity;
    public static final TypographyToken labelTextFont;
    public static final ColorSchemeToken outlineColor;
    public static final float outlineWidth;
    public static final ColorSchemeToken containerColor;
    public static final ColorSchemeToken selectedContentColor;
    public static final ColorSchemeToken defaultContentColor;
    public static final float iconSize;

    static {
        disabledContentOpacity = 0.38f;
        disabledContainerOpacity = 0.12f;
        labelTextFont = TypographyToken.LabelLarge;
        outlineColor = ColorSchemeToken.Outline;
        outlineWidth = 1.0f;
        containerColor = ColorSchemeToken.SecondaryContainer;
        selectedContentColor = ColorSchemeToken.OnSecondaryContainer;
        ShapeToken containerShape = ShapeToken.CornerExtraLarge;
        // Static initializers run in textual order, so contentColor is already set and
        // defaultContentColor gets OnSurface, not null.
        defaultContentColor = contentColor;
        iconSize = 18.0f;
    }
}
