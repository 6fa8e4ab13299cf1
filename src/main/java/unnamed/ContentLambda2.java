/*
 * Stores the arguments of one Slider call so that the call can be run again: invoke receives a
 * Composer and an Integer, then calls Slider.Slider with the stored values, that Composer and the
 * two spread flag words.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final ColorScheme2 shape;
    public final SliderPalette colors;
    public final int changedFlags;
    public final boolean enabled;
    public final ComposableContent labelStyle;
    public final int changedFlags2;
    public final Function1 onValueChange;
    public final int maxLines;
    public final InteractionTracker interactionSource;
    public final float size;
    public final Modifier modifier;
    public final ComposableContent textStyle;

    /**
     * Takes the Slider arguments in the same order Slider.Slider receives them, followed by the
     * two flag words.
     */
    public ContentLambda2(float size, Function1 onValueChange, Modifier modifier, boolean enabled, SliderPalette colors, ColorScheme2 shape, int maxLines, ComposableContent textStyle, ComposableContent labelStyle, InteractionTracker interactionSource, int changedFlags, int changedFlags2) {
        this.size = size;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the first flag word only, before both words go through
        // UiHelpers2.spreadBits; for example, flags 4 become 5 before spreading.
        int changed = UiHelpers2.spreadBits(this.changedFlags | 1);
        int changed2 = UiHelpers2.spreadBits(this.changedFlags2);
        Slider.Slider(this.size, this.onValueChange, this.modifier, this.enabled, this.colors, this.shape, this.maxLines, this.textStyle, this.labelStyle, this.interactionSource, composerVar, changed, changed2);
        return Unit.INSTANCE;
    }
}
