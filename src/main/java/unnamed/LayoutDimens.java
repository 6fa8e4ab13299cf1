/*
 * Static size constants plus two composable helpers: one builds horizontal window insets from
 * system bars and the display cutout, the other returns item colors cached on the current color
 * scheme object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.WeakHashMap;

public abstract class LayoutDimens {

    public static final float minHeight;
    public static final float minWidth;
    public static final float maxWidth;

    static {
        StyleToken styleToken = BaseStyles.defaultStyle;
        // The three sizes are fixed: 64 for both minimums and 152 for the maximum width.
        minHeight = 64.0f;
        int i = SizeTokens.standard;
        int i2 = TypographyDefaults.VALUE;
        minWidth = 64.0f;
        StyleToken styleToken2 = TypographyStyles.headlineStyle;
        maxWidth = 152.0f;
        int i3 = WidthTokens.standard;
    }

    public static SidedInsets windowInsets(Composer composer) {
        WeakHashMap weakHashMap = ColorCache.cache;
        // Both inset sources come from the same current value read from the composer.
        nv systemBars = AnalyticsEventHub.current(composer).systemBars;
        nv displayCutout = AnalyticsEventHub.current(composer).displayCutout;
        TextStyleHolder textStyleHolder = new TextStyleHolder(systemBars, displayCutout);
        // The horizontal sides are combined with 0x10 to choose which sides the insets apply to.
        int sides = AccessibilityFocusCoordinator.horizontal | 0x10;
        return new SidedInsets(textStyleHolder, sides);
    }

    public static ItemColors colors(Composer composer) {
        LocalColors localColors = (LocalColors) composer.consume(ColorSchemes.localScheme);
        // The cache lives on the LocalColors instance, so the six roles are resolved once per
        // scheme object and any other scheme object resolves them anew.
        ItemColors itemColors = localColors.cachedItemColors;
        if (itemColors != null) {
            return itemColors;
        }
        // The order of the six resolved roles follows the ItemColors constructor parameters;
        // swapping two of them swaps those colors.
        ItemColors itemColors2 = new ItemColors(ColorSchemes.resolve(localColors, ColorRoles.surface), ColorSchemes.resolve(localColors, ColorRoles.surfaceContainer), ColorSchemes.resolve(localColors, ColorRoles.onSurface), ColorSchemes.resolve(localColors, ColorRoles.onSurfaceAlt), ColorSchemes.resolve(localColors, ColorRoles.onSurfaceVariantAlt), ColorSchemes.resolve(localColors, ColorRoles.onSurfaceVariant));
        localColors.cachedItemColors = itemColors2;
        return itemColors2;
    }
}
