/*
 * Holds the arguments for one deferred call to ImageUrlBuilder.Render, which runs when Compose
 * invokes this two-argument function with a Composer and a changed-flags value. The constructor
 * copies each argument into a final field. invoke then passes every field back to Render in order,
 * together with the composer, two flag words derived from the stored bases, and defaultIndex, and
 * returns Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {

    public final Modifier modifier;
    public final Painter first;
    public final Painter second;
    public final String label;
    public final boolean enabled;
    public final boolean active;
    public final LayoutMeasurer shape;
    public final ColorConfig colors;
    public final InteractionConfig interactionSource;
    public final ColorScheme2 isLowLuminanceColor;
    public final Function0 onClick;
    public final int changedBase1;
    public final int changedBase0;
    public final int defaultIndex;

    /**
     * The checked argument is stored in enabled and the enabled argument in active. changedBase0
     * is stored in changedBase1, and changedBase1 in changedBase0, so invoke's use of the fields
     * follows this mapping.
     */
    public ComposableCallWrapper(Modifier modifier, Painter first, Painter second, String label, boolean checked, boolean enabled,
                                 LayoutMeasurer shape, ColorConfig colors, InteractionConfig interactionSource,
                                 ColorScheme2 color, Function0 onClick, int changedBase0, int changedBase1, int defaultIndex) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.label = label;
        this.enabled = checked;
        this.active = enabled;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.isLowLuminanceColor = color;
        this.onClick = onClick;
        this.changedBase1 = changedBase0;
        this.changedBase0 = changedBase1;
        this.defaultIndex = defaultIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // Bit 1 is ORed into the stored base before UiHelpers2.spreadBits turns it into the first
        // flag word for Render.
        int updatedChanged = UiHelpers2.spreadBits(this.changedBase1 | 1);
        int updatedChanged1 = UiHelpers2.spreadBits(this.changedBase0);
        ImageUrlBuilder.Render(this.modifier, this.first, this.second, this.label, this.enabled, this.active, this.shape, this.colors, this.interactionSource, this.isLowLuminanceColor,
                this.onClick, composer,
                updatedChanged,
                updatedChanged1,
                this.defaultIndex);
        return Unit.INSTANCE;
    }
}
