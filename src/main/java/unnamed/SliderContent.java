/*
 * Captures a slider's value, bounds, colors, label and callbacks so it can later be invoked as a
 * composer callback. Invoking it renders the slider with those settings. The passed integer is
 * only checked for null, and fixed change flags derived from 196609 are used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final SliderColors colors;
    public final Function1 onChange;
    public final Function1 onChangeFinished;
    public final Float tick;
    public final float min;
    public final float max;
    public final String label;
    public final Function1 onRetry;

    public SliderContent(Modifier modifier, float f, SliderColors sliderColors, Function1 function1, Function1 function12, Float f2, float f3, float f4, String str, Function1 function13, int i) {
        this.modifier = modifier;
        this.value = f;
        this.colors = sliderColors;
        this.onChange = function1;
        this.onChangeFinished = function12;
        this.tick = f2;
        this.min = f3;
        this.max = f4;
        this.label = str;
        this.onRetry = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Every captured field is passed unchanged in declaration order, so the argument order
        // must keep matching the Slider parameters.
        FlowViewUtils.Slider(this.modifier, this.value, this.colors, this.onChange, this.onChangeFinished, this.tick, this.min, this.max, this.label, this.onRetry, composer, UiHelpers2.spreadBits(196609));
        return Unit.INSTANCE;
    }
}
