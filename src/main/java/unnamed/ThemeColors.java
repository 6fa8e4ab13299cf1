/*
 * Exposes the Material color-scheme Primary token as one shared static constant for use when
 * styling components.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ThemeColors {
    public static final ColorSchemeKeyTokens primary = ColorSchemeKeyTokens.Primary;

    static {
        ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraLarge;
        ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.SecondaryContainer;
    }
}
