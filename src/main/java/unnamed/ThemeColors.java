package unnamed;

/**
 * Exposes the primary color token as a constant.
 */
public abstract class ThemeColors {
    public static final ColorSchemeKeyTokens primary = ColorSchemeKeyTokens.Primary;

    static {
        ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraLarge;
        ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.SecondaryContainer;
    }
}
