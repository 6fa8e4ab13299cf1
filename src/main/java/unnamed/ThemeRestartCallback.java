/*
 * Holds every argument of one ThemeProvider.provideTheme call so that the call can be run again
 * when its scope recomposes. invoke repeats the call with the same values and with the flags the
 * first call received.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of {@link ThemeProvider#provideTheme}: runs it again with the same arguments and flags. */
public final class ThemeRestartCallback implements Function2<Composer, Integer, Unit> {
    private final LocalColors localColors;
    private final ThemeAttributes attributes;
    private final Typography typography;
    private final ExtendedTypography extendedTypography;
    private final Elevation elevation;
    private final Function2 content;
    /**
     * These are the flags of the first call. The Integer passed to invoke is ignored in their
     * favour.
     */
    private final int changed;

    public ThemeRestartCallback(LocalColors localColors, ThemeAttributes attributes, Typography typography,
            ExtendedTypography extendedTypography, Elevation elevation, Function2 content, int changed) {
        this.localColors = localColors;
        this.attributes = attributes;
        this.typography = typography;
        this.extendedTypography = extendedTypography;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ThemeProvider.provideTheme(localColors, attributes, typography, extendedTypography, elevation, content,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
