/*
 * Provides a static SpacingValues composition local whose default is a fresh instance, and a
 * composable that draws a Spacer of required size f and can be skipped.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ComposeHolder {
    public static final ProvidableCompositionLocal<SpacingValues> LocalStyle;

    static {
        LocalStyle = CompositionLocalKt.staticCompositionLocalOf(SpacingValues::new);
    }

    public static final void Divider(final float f, Composer composer, final int i) {
        Composer restartComposer = composer.startRestartGroup(1377468789);
        int changed;
        // With bits 1–2 of i clear, f is compared with the stored value: changed gives 4 and
        // unchanged gives 2. Example: i 0 with f unchanged gives 2, so (2 & 3) == 2 and
        // shouldExecute may skip. With f changed it gives 4, (4 & 3) is 0, and the body runs.
        if ((i & 6) == 0) {
            changed = (restartComposer.changed(f) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if (restartComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SpacerKt.Spacer(LayoutModifiers.requiredSize(Modifier.Companion, f), restartComposer, 0);
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeR = restartComposer.endRestartGroup();
        // A non-null scope re-runs Divider later with the same i and f.
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope(new DividerRestart(i, f));
        }
    }

    public static final SpacingValues currentStyle(Composer composer) {
        return composer.consume(LocalStyle);
    }
}
