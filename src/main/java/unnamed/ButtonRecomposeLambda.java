/*
 * Replays a button composable call: the constructor captures every argument of CastUtils.button,
 * and invoke, given a Composer, calls it again with the same values and adjusted change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Re-invokes the button composable with the captured arguments on recomposition. */
public final class ButtonRecomposeLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape2 shape;
    public final QuadLongValues quadValues;
    public final ButtonStyleSpec styleSpec;
    public final ij1 border;
    public final SizeMetrics sizeMetrics;
    public final ColorScheme3 colorScheme;
    public final Function3 content;
    /**
     * Both masks are kept as captured; invoke adjusts only changed and forwards defaults as is.
     */
    public final int changed;
    public final int defaults;

    public ButtonRecomposeLambda(Function0 function0, Modifier modifier, boolean z, Shape2 shape2, QuadLongValues quadLongValues, ButtonStyleSpec buttonStyleSpec, ij1 border, SizeMetrics sizeMetrics, ColorScheme3 colorScheme3, Function3 function3, int i, int i2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.shape = shape2;
        this.quadValues = quadLongValues;
        this.styleSpec = buttonStyleSpec;
        this.border = border;
        this.sizeMetrics = sizeMetrics;
        this.colorScheme = colorScheme3;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of the captured mask is forced on before UiHelpers2.spreadBits derives the
        // flags for the replayed call; e.g. a captured changed of 6 becomes 7 first.
        int changedFlags = UiHelpers2.spreadBits(this.changed | 1);
        CastUtils.button(this.onClick, this.modifier, this.enabled, this.shape, this.quadValues, this.styleSpec, this.border, this.sizeMetrics, this.colorScheme, this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
