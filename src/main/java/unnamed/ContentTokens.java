/*
 * Resolves a ShapeToken to a shape from the Shapes2 currently provided through LocalTokens. Some
 * tokens return a stored shape directly. Others return a copy of a base shape with chosen corner
 * arguments set to CornerSizes.none. resolve reads the local through the Composer, so it must be
 * called during composition.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.runtime.Composer;

public abstract class ContentTokens {
    /**
     * Static composition local whose default is built from StyleFactory(17); providing a new value
     * invalidates the whole providing subtree rather than just its readers.
     */
    public static final ProvidableCompositionLocal LocalTokens =
            CompositionLocalKt.staticCompositionLocalOf(new StyleFactory(17));

    public static final LayoutMeasurer resolve(ShapeToken token, Composer $composer) {
        Shapes2 tokens = (Shapes2) $composer.consume(LocalTokens);
        // Dispatch is by ordinal, so reordering ShapeToken constants silently changes which shape
        // each token gets.
        switch (token.ordinal()) {
            case 0: {
                return tokens.extraExtraLarge;
            }
            case 1: {
                return tokens.extraLarge;
            }
            case 2: {
                return tokens.extraLargeIncreased;
            }
            case 3:
                return withDefaults(tokens.extraLarge);
            case 4: {
                return tokens.extraSmall;
            }
            case 5:
                return withDefaults(tokens.extraSmall);
            case 6: {
                return ShapeConstants.full;
            }
            case 7: {
                return tokens.large;
            }
            case 8: {
                // Copies large, passing none for the first and fourth corner arguments.
                return TextStyleHolder.copy(tokens.large, CornerSizes.none, null, null, CornerSizes.none, 6);
            }
            case 9: {
                return tokens.largeIncreased;
            }
            case 10: {
                // Copies large, passing none for the second and third corner arguments.
                return TextStyleHolder.copy(tokens.large, null, CornerSizes.none, CornerSizes.none, null, 9);
            }
            case 11:
                return withDefaults(tokens.large);
            case 12: {
                return tokens.medium;
            }
            case 13:
                return CommonUtils2.defaultCache;
            case 14: {
                return tokens.small;
            }
            default: {
                // Any ordinal outside 0–14 is reported through ErrorReporter.unreachable, and null
                // is returned.
                ErrorReporter.unreachable();
                return null;
            }
        }
    }

    /**
     * Copies the given shape with the third and fourth corner arguments set to none; tokens 3, 5
     * and 11 use it.
     */
    public static TextStyleHolder withDefaults(TextStyleHolder $this$withDefaults) {
        return TextStyleHolder.copy($this$withDefaults, null, null, CornerSizes.none, CornerSizes.none, 3);
    }
}
