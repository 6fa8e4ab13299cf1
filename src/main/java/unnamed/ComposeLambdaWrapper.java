/*
 * Composable lambda that, when invoked with a Composer and a changed-flags Integer, forwards the
 * captured panel arguments to content.renderPanel and returns Unit. The constructor stores every
 * argument except changed, which is dropped.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final RenderedPanel content;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final ElementSource colors;
    public final boolean clip;
    public final LayoutMeasurer shape;
    public final long color;
    public final float elevation;
    public final ComposableLambdaImpl border;
    public final int flags;

    public ComposeLambdaWrapper(RenderedPanel content, boolean enabled, Function0 onClick, Modifier modifier, ElementSource colors, boolean clip, LayoutMeasurer shape, long color, float elevation, ComposableLambdaImpl border, int changed, int flags) {
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colors = colors;
        this.clip = clip;
        this.shape = shape;
        this.color = color;
        this.elevation = elevation;
        this.border = border;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Changed bits come from a fixed constant and default bits from the stored flags, both
        // through spreadBits.
        int changedFlags = UiHelpers2.spreadBits(49);
        int defaultFlags = UiHelpers2.spreadBits(flags);
        content.renderPanel(enabled, onClick, modifier, colors, clip, shape, color, elevation, border, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
