/*
 * Composable body that draws a vector icon from resId with 16 padding on one side. The icon is
 * tinted with the ColorSpec's color, or with fallbackColor when tint is null. When the composer
 * reports that nothing needs recomposing, it skips the group instead.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda2 implements Function3 {
    public final int resId;
    public final ColorSpec tint;
    public final long fallbackColor;

    public ComposableLambda2(int resId, ColorSpec tint, long fallbackColor) {
        this.resId = resId;
        this.tint = tint;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposableScope composableScope = (ComposableScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        composableScope.getClass();
        // The body runs unless changed masked with 17 equals 16, that is, bit 4 set and bit 0
        // clear. For example, changed = 16 skips, while 0 or 17 runs the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            ((SpacingValues) composer.consume(ComposeHolder.LocalStyle)).getClass();
            // Default mask 11 (bits 0, 1 and 3) marks the first, second and fourth padding
            // arguments as defaulted, so only the third value, 16, is applied.
            Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 0.0F, 0.0F, 16.0F, 0.0F, 11);
            Painter painter = MiscUtils.loadVectorResource(resId, 0, composer);
            ColorSpec colorSpec = tint;
            long color = colorSpec != null ? colorSpec.color : fallbackColor;
            PlaybackSectionComponents.PainterSection(painter, null, modifier, color, composer, 56, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
