/*
 * Shared default typography; defaultTitleStyle is fixed to TypographyToken.TitleLarge.
 */
package unnamed;

public abstract class DefaultTypography {
    public static final TypographyToken defaultTitleStyle = TypographyToken.TitleLarge;
}
