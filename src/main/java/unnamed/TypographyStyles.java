/*
 * Holds a shared headline style constant set to HeadlineMedium.
 */
package unnamed;

public abstract class TypographyStyles {
    public static final TypographyToken headlineStyle = TypographyToken.HeadlineMedium;
}
