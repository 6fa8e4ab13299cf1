/*
 * A Compose recomposition callback that holds the arguments of one ThemedContentRenderer.render
 * call and repeats that call with the composer it is given, so the themed content is drawn again
 * with the same colors, modifier, slots and shape.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final ThemeColors colors;
    public final Modifier modifier;
    public final Function2 topBar;
    public final Function2 content;

    public final LayoutMeasurer shape;

    public final long fillColor;
    public final long borderColor;

    public final long contentColor;
    public final long disabledColor;
    public final long focusColor;

    /**
     * The changed argument is not stored, and toastContainer is kept as topBar.
     */
    public ThemedContentLambda(ThemeColors colors, Modifier modifier, Function2 toastContainer, Function2 content, LayoutMeasurer shape, long fillColor, long borderColor, long contentColor, long disabledColor, long focusColor, int changed) {
        this.colors = colors;
        this.modifier = modifier;
        this.topBar = toastContainer;
        this.content = content;
        this.shape = shape;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.focusColor = focusColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only checked to be non-null. Whatever the caller passed,
        // render gets flags derived from the fixed 7.
        int flags = 7;
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags);
        ThemedContentRenderer.render(this.colors, this.modifier, this.topBar, this.content, this.shape, this.fillColor, this.borderColor, this.contentColor, this.disabledColor, this.focusColor, composer, changed);
        return Unit.INSTANCE;
    }
}
