/*
 * Static design tokens: a corner radius of 40 and several color roles, with primary set to Primary
 * and the default color equal to on-surface.
 */
package unnamed;

@SuppressWarnings("MagicNumber")
public abstract class DesignTokens {
    public static final ColorRole defaultColor;
    public static final float cornerRadius = 40;
    public static final ColorRole onPrimaryColor = ColorRole.OnPrimary;
    public static final ColorRole onSurfaceColor = ColorRole.OnSurface;
    public static final ColorRole onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
    public static final ColorRole primaryColor;

    static {
        TextStyleToken textStyle = TextStyleTokens.DEFAULT;
        primaryColor = ColorRole.Primary;
        ShapeToken cornerShape = ShapeToken.CornerExtraLarge;
        // onSurfaceColor is initialized earlier in textual order, so it is already set here.
        defaultColor = onSurfaceColor;
    }
}
