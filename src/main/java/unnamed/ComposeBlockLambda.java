/*
 * Captures the arguments of one ComposeRenderer.render call so the call can be replayed later as a
 * two-argument function that receives the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final ComposeFunction content;

    public final LayoutMeasurer brush;

    public final ComposableContent shape;

    public final long startColor;

    public final long endColor;

    public final float strokeWidth;

    public final Modifier modifier;

    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer)obj;
        int flags = this.flags;
        // Bit 1 is always set before UiHelpers2.spreadBits turns the flags into the value that
        // render receives. For example, stored flags 4 become 5 first.
        int i = flags | 1;
        int spreadBits = UiHelpers2.spreadBits(i);

        ComposeRenderer.render(this.content, this.modifier, this.strokeWidth, this.brush, this.startColor, this.endColor, this.shape, composer, spreadBits);
        return Unit.INSTANCE;
    }

    public ComposeBlockLambda(ComposeFunction function, Modifier modifier, float strokeWidth, LayoutMeasurer brush, long startColor, long endColor, ComposableContent shape, int flags) {
        this.content = function;
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.brush = brush;
        this.startColor = startColor;
        this.endColor = endColor;
        this.shape = shape;
        this.flags = flags;
    }
}
