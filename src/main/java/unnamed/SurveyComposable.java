/*
 * Captures every argument of one render call on style so that it can be run again later as a
 * two-argument function taking a Composer and an Integer. invoke uses the Integer only for a null
 * check and renders with the stored values.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurveyComposable implements Function2 {
    public final CoroutineContextKey style;
    public final String title;
    public final Function2 content;
    public final boolean expanded;
    public final boolean visible;
    public final Preconditions2 state;
    public final ColorScheme3 options;
    public final boolean dismissible;
    public final Function2 footer;
    public final ShapeSpec shape;
    public final SizeMetrics colorsProvider;
    public final ComposableContent extras;
    public final int flags;

    public SurveyComposable(CoroutineContextKey style, String title, Function2 content, boolean expanded, boolean visible, Preconditions2 state, ColorScheme3 options, boolean dismissible, Function2 footer, ShapeSpec shape, SizeMetrics colorsProvider, ComposableContent extras, int flags) {
        this.style = style;
        this.title = title;
        this.content = content;
        this.expanded = expanded;
        this.visible = visible;
        this.state = state;
        this.options = options;
        this.dismissible = dismissible;
        this.footer = footer;
        this.shape = shape;
        this.colorsProvider = colorsProvider;
        this.extras = extras;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) object0;
        ((Integer) object1).getClass();
        // Bit 0 is set in the stored flags before UiHelpers2.spreadBits turns them into the
        // changed mask that render receives; with flags of 0 the input is 1.
        int changed = UiHelpers2.spreadBits(this.flags | 1);
        this.style.render(this.title, this.content, this.expanded, this.visible, this.state, this.options, this.dismissible, this.footer, this.shape, this.colorsProvider, this.extras, composer, changed);
        return Unit.INSTANCE;
    }
}
