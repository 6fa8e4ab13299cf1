/*
 * Compose theme entry point whose provideTheme supplies colors, typography, extended typography,
 * elevation, shapes, spacing, stroke width and a remembered SessionSource to its content through
 * ten composition locals. A dirty bit mask records, for each parameter, whether the caller already
 * knew its state (bits from i) or whether this composer saw a change. When every argument is
 * unchanged and execution is not forced, the body is skipped. A restart callback is registered so
 * the group can be recomposed with the same arguments.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public abstract class ThemeProvider {
    public static final ProvidableCompositionLocal<LocalColors> ThemeColorsLocal;
    public static final ProvidableCompositionLocal<Typography> ThemeShapesLocal;

    static {
        // When no provider is above, colors default to LocalColors.light and typography to a new
        // Typography.
        ThemeColorsLocal = CompositionLocalKt.staticCompositionLocalOf(LocalColors::light);
        ThemeShapesLocal = CompositionLocalKt.staticCompositionLocalOf(Typography::new);
    }

    public static final void provideTheme(LocalColors localColors, ThemeAttributes attributes, Typography typography, ExtendedTypography extendedTypography, Elevation elevation, Function2 content, Composer composer, int i) {
        content.getClass();
        // Fixed key identifying this call's group in the composition.
        Composer startRestartGroup = composer.startRestartGroup(-1146831139);
        int dirty;
        // Each argument has a three-bit slot starting at bit 1: colors bits 1-3, attributes 4-6,
        // and so on up to content. When the caller's slot is zero, the composer compares the
        // argument with its last value and sets the higher bit for a change or the lower bit for
        // the same value, 4 or 2 for colors.
        if ((i & 6) == 0) {
            dirty = (startRestartGroup.changed(localColors) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= startRestartGroup.changed(attributes) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= startRestartGroup.changed(typography) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= startRestartGroup.changed(extendedTypography) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= startRestartGroup.changed(elevation) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            // changedInstance compares the content lambda by identity rather than with equals.
            dirty |= startRestartGroup.changedInstance(content) ? 131072 : 65536;
        }
        // 74899 is the "same" bit of each of the six slots plus bit 0. A masked result of 74898
        // means all six arguments are unchanged and bit 0 is clear, so execution may be skipped;
        // dirty & 1 forces it.
        if (startRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Inside the defaults group: when bit 0 of i is set and stored defaults are still
            // valid, the group is skipped instead of recomputed.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            }
            startRestartGroup.endDefaults();
            // The SessionSource is created on first composition, when the slot holds Empty, and
            // the same object is returned on every recomposition after that.
            Object remembered = startRestartGroup.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new SessionSource();
                startRestartGroup.updateRememberedValue(remembered);
            }
            ProvidedValue[] inputs = new ProvidedValue[10];
            SessionSource sessionSource = (SessionSource) remembered;
            inputs[0] = ComposeHolder.LocalStyle.provides(new SpacingValues());
            ProvidableCompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            // Re-provides the density already in scope, so content sees the same value.
            inputs[1] = densityLocal.provides(startRestartGroup.consume(densityLocal));
            inputs[2] = AppThemeKt.getLocalStrokeWidth().provides(new StrokeWidth());
            inputs[3] = ConverterHolder.converter.provides(new FeatureFlagWeights());
            ProvidableCompositionLocal shapesLocal = SharedPools.pool;
            ((Density) startRestartGroup.consume(densityLocal)).getClass();
            // Each corner shape reads the current density but only null-checks it; the sizes 4, 8,
            // 14, 20 and 360 are passed as given.
            androidx.compose.foundation.shape.CornerBasedShape extraSmall = AppThemeKt.cornerShape(4.0F);
            ((Density) startRestartGroup.consume(densityLocal)).getClass();
            androidx.compose.foundation.shape.CornerBasedShape small = AppThemeKt.cornerShape(8.0F);
            ((Density) startRestartGroup.consume(densityLocal)).getClass();
            androidx.compose.foundation.shape.CornerBasedShape medium = AppThemeKt.cornerShape(14.0F);
            ((Density) startRestartGroup.consume(densityLocal)).getClass();
            androidx.compose.foundation.shape.CornerBasedShape large = AppThemeKt.cornerShape(20.0F);
            ((Density) startRestartGroup.consume(densityLocal)).getClass();
            androidx.compose.foundation.shape.CornerBasedShape full = AppThemeKt.cornerShape(360.0F);
            inputs[4] = shapesLocal.provides(new Shapes(extraSmall, small, medium, large, full));
            inputs[5] = ThemeColorsLocal.provides(localColors);
            inputs[6] = ThemeShapesLocal.provides(typography);
            inputs[7] = AppThemeKt.getLocalExtendedTypography().provides(extendedTypography);
            inputs[8] = AppThemeKt.getLocalElevation().provides(elevation);
            inputs[9] = AppThemeKt.getLocalSnackbarManager().provides(sessionSource);
            // Content runs under all ten provided values; the wrapper lambda is remembered under
            // its own key and receives typography and content.
            CompositionLocalKt.CompositionLocalProvider(inputs, (Function2) ComposableLambdaKt.rememberComposableLambda(-1072061539, true, new ThemeContentLambda(typography, content), startRestartGroup, 54), startRestartGroup, 56);
        } else {
            // No argument changed and nothing forced it, so the whole group is skipped and its
            // previous output stays.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        // A null scope means nothing can restart this group; otherwise a ThemeRestartCallback
        // keeps the same arguments and i for a restart.
        if (scope != null) {
            scope.updateScope(new ThemeRestartCallback(localColors, attributes, typography, extendedTypography, elevation, content, i));
        }
    }
}
